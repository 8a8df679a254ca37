/*
 * Shows the Alipay and WeChat payment QR codes of one order next to the product name and amount.
 * The order and both code strings are kept in the fragment's arguments, so a fragment the system
 * rebuilds through the empty constructor gets them back. onCreateView inflates the layout from the
 * resource package and turns each string into a bitmap with qrCode.
 */
package com.valnoza.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.DataManager;

/**
 * 聚合富支付:支付宝与微信的扫码二维码
 */
public class JhpF extends Fragment {
	public JhpF() {
	}

	public JhpF(Netable verifi, String aliCode, String wxCode) {
		Bundle args = new Bundle();
		args.putSerializable("verifi", verifi);
		args.putString("aliCode", aliCode);
		args.putString("wxCode", wxCode);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Netable verifi = (Netable) getArguments().getSerializable("verifi");
		ReflectResource resR = new ReflectResource(GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK), "com.valnoza.libs");
		View view = resR.getOrderView(getActivity(), "jhpf", verifi.getMerinfo().getProductname(), verifi.getPaymoney());
		// Both images share one try block. If encoding the Alipay string throws WriterException,
		// the WeChat image is not set either, but the view is still returned.
		try {
			((ImageView) resR.getResApkWidgetView(view, "ali_iv")).setImageBitmap(qrCode(getArguments().getString("aliCode")));
			((ImageView) resR.getResApkWidgetView(view, "wx_iv")).setImageBitmap(qrCode(getArguments().getString("wxCode")));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Encodes content as a QR code at a requested 300 by 300 pixels and copies it into an ARGB
	 * bitmap row by row. Module (x, y) goes to index y * width + x, so with width 300 the point x
	 * 2, y 1 lands at index 302. Set modules become black and the rest white.
	 */
	private Bitmap qrCode(String content) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
		int width = matrix.getWidth(), height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
