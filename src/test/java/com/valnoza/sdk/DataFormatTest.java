/*
 * Checks DataFormat's field checks with samples just inside and just outside each accepted form:
 * bank card, ID card, name, phone, expiry date and CVV2.
 */
package com.valnoza.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnoza.sdk.util.DataFormat;

import org.junit.Test;

public class DataFormatTest {

	@Test
	public void formRulesAcceptAndRefuse() {
		// Card numbers of 12 and 19 digits pass; 11 or 20 digits, or a letter among the digits,
		// fail.
		assertTrue(DataFormat.checkCard("622202123456") && DataFormat.checkCard("6222021234567890123"));
		assertFalse(DataFormat.checkCard("62220212345") || DataFormat.checkCard("62220212345678901234") || DataFormat.checkCard("6222a2123456"));
		// ID numbers of 15 or 18 characters pass, and an 18-character one may end in X; 16
		// characters, or two trailing X, fail.
		assertTrue(DataFormat.checkIdCard("110101800101123") && DataFormat.checkIdCard("11010119800101123X")
				&& DataFormat.checkIdCard("110101198001011234"));
		assertFalse(DataFormat.checkIdCard("1101011980010112") || DataFormat.checkIdCard("1101011980010112XX"));
		assertTrue(DataFormat.checkName("张三") && DataFormat.checkName("欧阳小明明"));
		assertFalse(DataFormat.checkName("张") || DataFormat.checkName("欧阳小明明明") || DataFormat.checkName("Tom"));
		assertTrue(DataFormat.checkPhone("13800138000"));
		assertFalse(DataFormat.checkPhone("23800138000") || DataFormat.checkPhone("1380013800"));
		// Expiry is four digits with a month of 01 to 12 first, so month 00, month 13 or only
		// three digits fail.
		assertTrue(DataFormat.checkVALIDTHRU("0126") && DataFormat.checkVALIDTHRU("1230"));
		assertFalse(DataFormat.checkVALIDTHRU("0026") || DataFormat.checkVALIDTHRU("1326") || DataFormat.checkVALIDTHRU("126"));
		assertTrue(DataFormat.checkCvv2("123"));
		assertFalse(DataFormat.checkCvv2("12") || DataFormat.checkCvv2("1234"));
	}
}
