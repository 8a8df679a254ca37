/*
 * Stand-in for Alipay's client SDK (a billing service, not rebuilt here). Nothing is paid: pay answers
 * resultStatus 6001 (the user cancelled) unless a test sets resultStatus to "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		return "resultStatus={" + resultStatus + "};memo={" + ("9000".equals(resultStatus) ? "" : "用户中途取消")
				+ "};result={}";
	}
}
