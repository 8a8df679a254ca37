/*
 * One payment channel open to the merchant, identified by its channel code.
 */
package com.valnoza.sdk.entities;

import java.io.Serializable;

/**
 * 开通的支付渠道
 */
public class Paychannelinfo implements Serializable {
	private String paychannel;

	public String getPaychannel() {
		return paychannel;
	}
}
