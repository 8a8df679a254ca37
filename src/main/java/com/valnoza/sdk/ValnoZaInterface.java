/*
 * Starts a payment: it keeps the merchant's callback in a static field, stores the order in the
 * application object store under "org_order" for PayActivity to read, and opens PayActivity.
 */
package com.valnoza.sdk;

import android.app.Activity;
import android.content.Intent;

import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.MyApplication;

/**
 * SDK入口:商户调用pay,支付结果通过response回调
 */
public class ValnoZaInterface {

	/** 支付结果回调,code 2:成功,3:失败 */
	public interface Response {
		void responseData(int code, String msg);
	}

	public static Response response;

	public static void pay(Activity activity, Netable order, Response res) {
		// Each call replaces the callback, so only the latest listener gets results. The
		// application must be a MyApplication, or the cast below throws.
		response = res;
		((MyApplication) activity.getApplication()).putObject("org_order", order);
		activity.startActivity(new Intent(activity, PayActivity.class));
	}
}
