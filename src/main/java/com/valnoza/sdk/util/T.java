/*
 * Shows a toast on the main thread. showShort and showLong pass Toast.LENGTH_SHORT and
 * Toast.LENGTH_LONG, and show accepts any duration Toast does.
 */
package com.valnoza.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class T {

	public static void show(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	public static void showShort(Context context, String msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, String msg) {
		show(context, msg, Toast.LENGTH_LONG);
	}
}
