/*
 * Robolectric tests that open an order on channels 100003 and 100004, tap a grid item, and compare
 * the spinners' contents and the toasts caused by server replies. They also check the MD5 helper
 * against known outputs.
 */
package com.valnoza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;

import com.valnoza.sdk.util.encode.CryptTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Game card (grid item 1) and recharge card (grid item 0) of an order with the channels 100003,100004. */
public class CardTest extends PayFlow {

	/**
	 * Copies a spinner adapter's items into a list so whole lists can be compared.
	 */
	private List<String> items(String spinner) {
		SpinnerAdapter adapter = ((Spinner) view(spinner)).getAdapter();
		List<String> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add((String) adapter.getItem(i));
		}
		return items;
	}

	private void clickAndWait(int position) throws InterruptedException {
		// Resetting first keeps a toast from an earlier tap from ending the wait.
		ShadowToast.reset();
		click(position);
		waitUntil(() -> !(top() instanceof HomeF) || ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void gameCardOffersTypesGroupedWithTheirValues() throws Exception {
		open("月卡", "20.00", MD5KEY, "100003,100004");
		clickAndWait(1);
		// Going back and tapping again checks that the game card screen opens again after a return
		// to HomeF.
		activity.onBackPressed();
		clickAndWait(1);
		assertTrue(top() instanceof PlayCardF);
		assertEquals(List.of("骏网一卡通", "盛大卡", "网易一卡通"), items("type_sp"));
		assertEquals(List.of("30", "50", "100"), items("value_sp"));
		((Spinner) view("type_sp")).setSelection(1);
		// Running the main looper delivers the new selection, which swaps in type 1's values.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("50", "100"), items("value_sp"));
	}

	@Test
	public void rechargeCardOffersValuesCoveringTheAmount() throws Exception {
		open("月卡", "20.00", MD5KEY, "100003,100004");
		clickAndWait(0);
		assertTrue(top() instanceof RechargeF);
		assertEquals(List.of("20", "30", "50", "100", "300", "500"), items("money_sp"));
	}

	@Test
	public void amountAboveEveryCardIsRefused() throws Exception {
		// An amount of 1000.00 is refused by both card kinds, and the grid stays on HomeF.
		open("月卡", "1000.00", MD5KEY, "100003,100004");
		clickAndWait(1);
		assertEquals("金额太大,不适合此类支付方式", ShadowToast.getTextOfLatestToast());
		clickAndWait(0);
		assertEquals("金额太大,不适合此类支付方式", ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof HomeF);
	}

	@Test
	public void wrongMd5keyShowsTheServerMessage() throws Exception {
		// With a wrong key the server replies with its signature error message, which is shown as
		// a toast.
		open("月卡", "20.00", "wrong", "100003,100004");
		clickAndWait(1);
		assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void md5DigestIsLowerHexOfUtf8() throws Exception {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptTool.md5Digest("abc"));
		// A standard test vector plus a non-ASCII input, which must be hashed as UTF-8.
		assertEquals("a7bac2239fcdcb3a067903d8077c4a07", CryptTool.md5Digest("中文"));
	}
}
