/*
 * Drives PayActivity's home screen through PayFlow, checking the order's name, its amount and the
 * payment grid. It then checks that going back from the payment screen, or recreating the
 * activity, returns to the same home state. items() reads each grid cell's tv_name label through
 * the resource APK's view lookup.
 */
package com.valnoza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends PayFlow {

	private List<String> items() {
		GridView grid = (GridView) view("gridview_home");
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((TextView) resR.getResApkWidgetView(grid.getAdapter().getView(i, null, grid), "tv_name")).getText().toString());
		}
		return names;
	}

	@Test
	public void homeShowsOrderAndOneItemPerChannel() throws Exception {
		open("月卡", "30.00", MD5KEY, "100006,999,100002,100022");
		assertEquals("商品名称:月卡", ((TextView) view("name_tv")).getText().toString());
		assertEquals("30.00", ((TextView) view("tv_pay_money")).getText().toString());
		// Channel 999 adds no item, and 100002 adds two items (debit, then credit), so these four
		// channels give four items in channel order.
		assertEquals(List.of("支付宝", "储蓄卡", "信用卡", "聚合富支付"), items());
	}

	@Test
	public void backReturnsToHomeAsItWasLeft() throws Exception {
		open("月卡", "30.00", MD5KEY, "100002");
		click(0);
		waitUntil(() -> top() instanceof PaymentF);
		// actionFlag is 1 while the payment screen is shown, and back resets it to 0.
		assertEquals(1, PayActivity.actionFlag);
		activity.onBackPressed();
		assertTrue(top() instanceof HomeF);
		assertEquals(0, PayActivity.actionFlag);
		assertEquals(List.of("储蓄卡", "信用卡"), items());
	}

	@Test
	public void recreatedActivityShowsTheSameScreens() throws Exception {
		open("月卡", "30.00", MD5KEY, "100002");
		recreate();
		assertEquals(List.of("储蓄卡", "信用卡"), items());
		click(0);
		waitUntil(() -> top() instanceof PaymentF);
		recreate();
		assertEquals("商品名称:月卡", ((TextView) view("name_tv")).getText().toString());
		// After recreation, the restored fragment tagged "0" stays hidden (GONE) behind the
		// payment screen, and back still brings back its grid.
		assertEquals(View.GONE, activity.getSupportFragmentManager().findFragmentByTag("0").getView().getVisibility());
		activity.onBackPressed();
		assertEquals(List.of("储蓄卡", "信用卡"), items());
	}
}
