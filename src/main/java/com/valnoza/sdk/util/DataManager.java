/*
 * Shared settings held in mutable statics, which the tests reassign to point at another server.
 */
package com.valnoza.sdk.util;

public class DataManager {
	/** 资源包(assets中)的文件名 */
	public static String ResAPK = "valnoza_res.apk";
	/** 支付服务器地址,各接口名接在其后 */
	public static String server = "http://127.0.0.1:8080/";
}
