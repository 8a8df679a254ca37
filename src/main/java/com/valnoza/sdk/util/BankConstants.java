/*
 * Holds the card form's last values as shared statics, so later screens and requests can read
 * them. They start as empty strings rather than null. In the tests, VALIDTHRU reads 1228 after a
 * credit card submit.
 */
package com.valnoza.sdk.util;

/**
 * 快捷支付中填写过的银行卡信息
 */
public class BankConstants {
	public static String Orderid = "";
	public static String CardNumber = "";
	public static String PersonID = "";
	public static String AccountName = "";
	public static String PhoneNumber = "";
	public static String VALIDTHRU = "";
	public static String CVV2 = "";
}
