package com.valnoza.sdk.entities;

/**
 * 商户信息
 */
public class Merinfo {
	private String merid;
	private String productname;

	public String getMerid() {
		return merid;
	}

	public String getProductname() {
		return productname;
	}
}
