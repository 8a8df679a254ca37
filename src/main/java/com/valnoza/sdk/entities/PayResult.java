/*
 * Reads resultStatus out of a semicolon-separated result string. The part that starts with
 * resultStatus= is cut between its first { and last }, so resultStatus={9000} gives 9000. If no
 * part matches, the value stays null.
 */
package com.valnoza.sdk.entities;

/**
 * 支付宝返回串,如 resultStatus={9000};memo={};result={...}
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = part.substring(part.indexOf("{") + 1, part.lastIndexOf("}"));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
