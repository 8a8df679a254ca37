/*
 * Checks the bank card form with regular expressions that must match the whole input, since
 * String.matches requires that. A null argument throws.
 */
package com.valnoza.sdk.util;

/**
 * 银行卡表单的格式校验
 */
public class DataFormat {

	/** 12-19位卡号 */
	public static boolean checkCard(String card) {
		// For example, 6222021234567890 passes and the ten-digit 6222021234 fails.
		return card.matches("\\d{12,19}");
	}

	/** 15位数字,或17位数字加数字/X */
	public static boolean checkIdCard(String idCard) {
		// Only a capital X is accepted as the last character, as in 11010119800101123X.
		return idCard.matches("\\d{15}|\\d{17}[\\dX]");
	}

	/** 2-5位汉字 */
	public static boolean checkName(String name) {
		return name.matches("[\\u4e00-\\u9fa5]{2,5}");
	}

	/** 1开头的11位手机号 */
	public static boolean checkPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** 有效期MMYY,月份01-12 */
	public static boolean checkVALIDTHRU(String validthru) {
		// For example, 1228 passes and 1328 fails.
		return validthru.matches("(0[1-9]|1[0-2])\\d{2}");
	}

	/** 3位卡安全码 */
	public static boolean checkCvv2(String cvv2) {
		return cvv2.matches("\\d{3}");
	}
}
