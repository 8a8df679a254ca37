package com.valnoza.sdk.entities;

/**
 * 开通的支付渠道
 */
public class Paychannelinfo {
	private String paychannel;

	public String getPaychannel() {
		return paychannel;
	}
}
