/*
 * A game card type name with one face value, read from server replies. There are no setters, so
 * the fields are filled by deserialization.
 */
package com.valnoza.sdk.entities;

import java.io.Serializable;

/**
 * 游戏点卡:类型与面值
 */
public class Gamecardtype implements Serializable {
	private String stockname;
	private int quotavalue;

	public String getStockname() {
		return stockname;
	}

	public int getQuotavalue() {
		return quotavalue;
	}
}
