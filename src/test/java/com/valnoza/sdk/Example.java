package com.valnoza.sdk;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: a merchant's app opens the SDK for an order (-Dproduct, -Dpaymoney, -Dchannels)
 * and this prints what the home screen shows.
 */
public class Example extends PayFlow {

	@Test
	public void start() throws Exception {
		open(System.getProperty("product", "游戏金币"), System.getProperty("paymoney", "10.00"), MD5KEY,
				System.getProperty("channels", "100002,100003,100004,100005,100006,100022"));
		System.out.println(((TextView) view("name_tv")).getText());
		System.out.println("金额: " + ((TextView) view("tv_pay_money")).getText());
		GridView grid = (GridView) view("gridview_home");
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println("支付方式 " + (i + 1) + ": " + ((TextView) resR.getResApkWidgetView(adapter.getView(i, null, grid), "tv_name")).getText());
		}
	}
}
