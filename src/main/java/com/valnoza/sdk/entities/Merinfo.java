/*
 * Merchant id and product name carried in the order. NetConnection sends merid with each request,
 * and the order screens show the product name.
 */
package com.valnoza.sdk.entities;

import java.io.Serializable;

/**
 * 商户信息
 */
public class Merinfo implements Serializable {
	private String merid;
	private String productname;

	public String getMerid() {
		return merid;
	}

	public String getProductname() {
		return productname;
	}
}
