/*
 * One payment method on the home grid. Its id doubles as the drawable name of its logo, which
 * MyAdapter loads, and name is the label shown under it.
 */
package com.valnoza.sdk.entities;

/**
 * 首页的一种支付方式:id为其logo的图片名
 */
public class Card {
	private String id;
	private String name;
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
