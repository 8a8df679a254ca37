/*
 * Robolectric tests of the bank card path, run through PayFlow helpers against a local PayServer.
 * Each test opens a 30.00 order for 月卡 on channel 100002, taps grid item 0 or 1, and works the
 * form that PaymentF shows. They check which fields each card kind shows and that the submit
 * button needs every field plus the agreement box. They also check that short card numbers and
 * unknown orders raise toasts and keep the form, that a reply arriving after recreation is
 * dropped, and that the agreement address is right.
 */
package com.valnoza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valnoza.sdk.util.BankConstants;
import com.valnoza.sdk.util.DataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;

public class BankCardTest extends PayFlow {

	/** Opens the form of the grid item at position (0 debit, 1 credit). */
	private void openForm(int position) throws Exception {
		// The grid tap starts a server request, so the form appears later and the helper waits for
		// it.
		open("月卡", "30.00", MD5KEY, "100002");
		click(position);
		waitUntil(() -> top() instanceof PaymentF);
	}

	private void fill(String card, String validthru, String cvv2, boolean agree) {
		((EditText) view("card_et")).setText(card);
		((EditText) view("idcard_et")).setText("11010119800101123X");
		((EditText) view("name_et")).setText("张三");
		((EditText) view("phone_et")).setText("13800138000");
		((EditText) view("useful_et")).setText(validthru);
		((EditText) view("cvn2_et")).setText(cvv2);
		((CheckBox) view("checkbox_cb")).setChecked(agree);
	}

	/**
	 * The reply arrives asynchronously, so this waits for either the verification screen or a
	 * toast.
	 */
	private void submitAndWait() throws InterruptedException {
		view("step_btn").performClick();
		waitUntil(() -> top() instanceof PayBankF || ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void debitFormHidesExpiryAndOpensPayBank() throws Exception {
		openForm(0);
		assertEquals(View.GONE, view("usefuldate_rel").getVisibility());
		assertEquals(View.GONE, view("cvn2_rel").getVisibility());
		// The debit form hides expiry and CVV2, so the single digit typed there does not block the
		// submit, even though checkVALIDTHRU and checkCvv2 would reject it.
		fill("6222021234567890", "1", "1", true);
		submitAndWait();
		assertTrue(top() instanceof PayBankF);
		assertEquals("中国工商银行", ((TextView) view("bankname_tv")).getText().toString());
		assertEquals("6222021234567890", ((TextView) view("card_tv")).getText().toString());
		assertEquals("商品名称:月卡", ((TextView) view("name_tv")).getText().toString());
	}

	@Test
	public void creditFormShowsAndSendsExpiryAndCvv() throws Exception {
		openForm(1);
		assertEquals(View.VISIBLE, view("usefuldate_rel").getVisibility());
		fill("6217001234567890", "1228", "123", true);
		submitAndWait();
		assertTrue(top() instanceof PayBankF);
		assertEquals("中国建设银行", ((TextView) view("bankname_tv")).getText().toString());
		// The credit submit records the expiry in BankConstants.
		assertEquals("1228", BankConstants.VALIDTHRU);
	}

	@Test
	public void replyAfterRecreationIsDroppedAndFormStays() throws Exception {
		openForm(0);
		fill("6222021234567890", "1", "1", true);
		view("step_btn").performClick();
		// Recreates the activity while the request is in flight. The loop then waits up to 500
		// times 10 ms for work to reach the main looper, runs that work, and expects the form
		// still on top.
		recreate();
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(top() instanceof PaymentF);
	}

	@Test
	public void buttonEnabledOnlyWithAllFieldsAndTheBox() throws Exception {
		openForm(1);
		fill("6217001234567890", "1228", "123", false);
		// With the box unchecked the button stays disabled although every field is valid. Checking
		// the box enables it, and clearing CVV2 disables it again.
		assertFalse(view("step_btn").isEnabled());
		((CheckBox) view("checkbox_cb")).setChecked(true);
		assertTrue(view("step_btn").isEnabled());
		((EditText) view("cvn2_et")).setText("");
		assertFalse(view("step_btn").isEnabled());
	}

	@Test
	public void shortCardNumberIsRefusedAndNothingSent() throws Exception {
		openForm(0);
		fill("6222021234", "1", "1", true);
		view("step_btn").performClick();
		// Asserted right away without waiting, because the length check fails before any request
		// is made.
		assertEquals("请输入12-19位卡号", ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof PaymentF);
	}

	@Test
	public void orderUnknownToServerShowsItsMessage() throws Exception {
		openForm(0);
		// A second server that knows nothing of this order. Pointing DataManager.server at it
		// after the form opened sends the submit there.
		PayServer other = new PayServer(MERID, MD5KEY);
		DataManager.server = other.address();
		fill("6222021234567890", "1", "1", true);
		submitAndWait();
		other.stop();
		assertEquals("订单不存在:" + BankConstants.Orderid, ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof PaymentF);
	}

	@Test
	public void agreementOpensDialogOnItsAddress() throws Exception {
		openForm(0);
		view("agree_tv").performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		WebDialogF dialog = (WebDialogF) activity.getSupportFragmentManager().findFragmentByTag("web");
		// The WebView is the first child of the dialog fragment's view. The expected address
		// carries merid, channel 100002 and type 1.
		assertEquals(server.address() + "agreement?merid=" + MERID + "&paychannel=100002&type=1",
				shadowOf((WebView) ((ViewGroup) dialog.getView()).getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void unreachableServerGivesNetworkMessage() throws Exception {
		open("月卡", "30.00", MD5KEY, "100002");
		// Stopping the server before the tap makes the request fail, and the screen shows the
		// network toast.
		server.stop();
		click(0);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
	}
}
