package com.valnoza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.entities.PayResult;
import com.valnoza.sdk.util.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** WeChat (grid item 0), Alipay (1) and aggregate pay (2) of an order with the channels 100005,100006,100022. */
public class ThirdPartyTest extends PayFlow {

	private Netable order() {
		// PayActivity's current order is kept in the application's object store under org_order,
		// and its orderid is the one the server assigned.
		return (Netable) ((MyApplication) activity.getApplication()).getObject("org_order");
	}

	/** Pays with Alipay answering status; paidOnServer marks the order paid in the stand-in. Returns the dialog's message. */
	private String alipay(String status, boolean paidOnServer) throws Exception {
		PayTask.resultStatus = status;
		open("月卡", "30.00", MD5KEY, "100005,100006,100022");
		click(1);
		// A ProgressDialog is also an AlertDialog, so the wait ends only at a dialog that is not
		// the progress spinner.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// Restores the default cancel answer so later tests are not affected.
		PayTask.resultStatus = "6001";
		if (paidOnServer) {
			// Marked after the SDK has answered and before the dialog is closed; the paid and
			// unpaid tests show that the callback then depends on it.
			server.markPaid(order().getOrderid());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// Cleared so that a toast found later comes from closing this dialog.
		ShadowToast.reset();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Closing the dialog leads to the merchant callback, so the wait lasts until a "code:msg"
		// entry arrives.
		waitUntil(() -> !responses.isEmpty());
		return message;
	}

	private String qrText(String name) throws Exception {
		// Decodes the QR bitmap of the named ImageView: it reads all ARGB pixels row by row and
		// passes them to ZXing's QR reader.
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) view(name)).getDrawable()).getBitmap();
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
	}

	@Test
	public void wechatSendsPayReqOfTheServerOrderInfo() throws Exception {
		WXAPIFactory.lastReq = null;
		open("月卡", "30.00", MD5KEY, "100005,100006,100022");
		click(0);
		waitUntil(() -> WXAPIFactory.lastReq != null);
		Map<String, String> info = order().getWechatpayorderinfo();
		PayReq req = WXAPIFactory.lastReq;
		assertEquals(List.of(info.get("appid"), info.get("partnerid"), info.get("prepayid"), info.get("package"), info.get("noncestr"),
				info.get("timestamp"), info.get("sign")),
				List.of(req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign));
		// The server builds prepayid as "wx" plus the new order id, which ties this PayReq to the
		// order the activity holds.
		assertEquals("wx" + order().getOrderid(), req.prepayId);
	}

	@Test
	public void alipayUnpaidIsCancelled() throws Exception {
		// Status 6001 gives the cancel message in the dialog and callback code 3.
		assertEquals("支付结果:你取消了支付！", alipay("6001", false));
		assertEquals(List.of("3:你取消了支付！"), responses);
	}

	@Test
	public void alipayPaidAndConfirmedShowsResult() throws Exception {
		alipay("9000", true);
		// Status 9000 with an order the server reports paid gives code 2, then the result screen
		// showing the amount.
		assertEquals(List.of("2:支付成功"), responses);
		waitUntil(() -> top() instanceof PayResultF);
		assertEquals("30.00", ((TextView) view("tv_pay_money")).getText().toString());
	}

	@Test
	public void alipayPaidButUnpaidOnServerFails() throws Exception {
		alipay("9000", false);
		// A 9000 answer from the SDK is not enough: an order the server still reports unpaid gives
		// code 3 and a retry toast.
		assertEquals(List.of("3:支付失败"), responses);
		assertEquals("支付失败，请您重新尝试或选取其他支付方式！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aggregatePayShowsBothCodes() throws Exception {
		open("月卡", "30.00", MD5KEY, "100005,100006,100022");
		click(2);
		waitUntil(() -> top() instanceof JhpF);
		// The server puts the requested paytype into the URL, so paytype 6 marks the Alipay code
		// and 5 the WeChat code.
		assertTrue(qrText("ali_iv").startsWith(server.address() + "scan?paytype=6&orderid="));
		assertTrue(qrText("wx_iv").startsWith(server.address() + "scan?paytype=5&orderid="));
	}

	@Test
	public void payResultReadsTheStatus() {
		// PayResult takes the text inside the braces after resultStatus=, here 9000.
		assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={partner=\"1\";success=\"true\"}").getResultStatus());
	}
}
