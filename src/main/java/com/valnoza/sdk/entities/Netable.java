/*
 * One type serves as the merchant's order and as every server reply, so a reply leaves null any
 * field it does not send. Gson fills fields by name, and the setters let the SDK set values such
 * as the order id. It is Serializable, and so are its nested types, so screens can keep it in
 * their fragment arguments.
 */
package com.valnoza.sdk.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 订单,以及服务器的各种返回(Gson按字段名解析)
 */
public class Netable implements Serializable {
	private String code;
	private String message;
	private String orderid;
	private String merid;
	private String mchId;
	/**
	 * A text amount such as 30.00, sent and shown exactly as stored.
	 */
	private String paymoney;
	private String md5key;
	private String state;
	private String bankname;
	private String alipayorderinfo;
	/**
	 * The WeChat order info arrives as a JSON object and is read as a map of strings.
	 */
	private Map<String, String> wechatpayorderinfo;
	private Gamecardtype[] gamecardtype;
	private String[] phonecardmoney;
	private Merinfo merinfo;
	private ArrayList<Paychannelinfo> paychannelinfo;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getMerid() {
		return merid;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public String getPaymoney() {
		return paymoney;
	}

	public String getMd5key() {
		return md5key;
	}

	public String getState() {
		return state;
	}

	public String getBankname() {
		return bankname;
	}

	public String getAlipayorderinfo() {
		return alipayorderinfo;
	}

	public void setAlipayorderinfo(String alipayorderinfo) {
		this.alipayorderinfo = alipayorderinfo;
	}

	public Map<String, String> getWechatpayorderinfo() {
		return wechatpayorderinfo;
	}

	public void setWechatpayorderinfo(Map<String, String> wechatpayorderinfo) {
		this.wechatpayorderinfo = wechatpayorderinfo;
	}

	public Gamecardtype[] getGamecardtype() {
		return gamecardtype;
	}

	public String[] getPhonecardmoney() {
		return phonecardmoney;
	}

	public Merinfo getMerinfo() {
		return merinfo;
	}

	public ArrayList<Paychannelinfo> getPaychannelinfo() {
		return paychannelinfo;
	}
}
