/*
 * Stand-in for the WeChat SDK's factory (a billing service, not rebuilt here). Its API reports a version
 * that supports pay; sendReq hands the request to no app and nothing is paid: it only keeps it in lastReq.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static PayReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return true;
			}

			public int getWXAppSupportAPI() {
				return 0x21020001;
			}

			public boolean sendReq(PayReq req) {
				lastReq = req;
				return true;
			}
		};
	}
}
