/*
 * Keeps objects by key for the life of the application process, so screens can share values that
 * are not passed in an intent. An absent key gives null, and a second put replaces the value.
 */
package com.valnoza.sdk.util;

import android.app.Application;

import java.util.HashMap;

/**
 * 应用级对象存放处(如原始订单 "org_order")
 */
public class MyApplication extends Application {
	private HashMap<String, Object> objects = new HashMap<String, Object>();

	public void putObject(String key, Object value) {
		objects.put(key, value);
	}

	public Object getObject(String key) {
		return objects.get(key);
	}

	public void clearObject(String key) {
		objects.remove(key);
	}
}
