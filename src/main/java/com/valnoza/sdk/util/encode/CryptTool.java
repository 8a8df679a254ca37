/*
 * Hashes text as UTF-8 with MD5. The positive BigInteger and %032x keep leading zeros, so the
 * result is always 32 lowercase hex digits; for example, abc gives
 * 900150983cd24fb0d6963f7d28e17f72.
 */
package com.valnoza.sdk.util.encode;

import java.math.BigInteger;
import java.security.MessageDigest;

public class CryptTool {

	/** UTF-8文本的MD5,32位小写十六进制 */
	public static String md5Digest(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
