/* Stand-in for the WeChat SDK's pay request (a billing service, not rebuilt here): its fields only. */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
