package com.valnoza.sdk.entities;

/**
 * 游戏点卡:类型与面值
 */
public class Gamecardtype {
	private String stockname;
	private int quotavalue;

	public String getStockname() {
		return stockname;
	}

	public int getQuotavalue() {
		return quotavalue;
	}
}
