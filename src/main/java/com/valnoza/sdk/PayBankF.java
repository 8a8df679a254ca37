/*
 * Shows the screen after a verification code was requested: product name and amount, plus the bank
 * name, card number and phone of the card used. Of the form values the constructor receives, only
 * card, phone and bank name go into the arguments, as one array in that order. onCreateView
 * therefore reads index 0 for the card, 1 for the phone and 2 for the bank name.
 */
package com.valnoza.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.DataManager;

/**
 * 短信验证码已发送:显示订单与所用银行卡
 */
public class PayBankF extends Fragment {
	public PayBankF() {
	}

	public PayBankF(Netable verifi, String orderid, String card, String idCard, String name, String phone,
			String validthru, String cvv2, String bankname) {
		Bundle args = new Bundle();
		args.putSerializable("verifi", verifi);
		args.putStringArray("shown", new String[] { card, phone, bankname });
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Netable verifi = (Netable) getArguments().getSerializable("verifi");
		String[] shown = getArguments().getStringArray("shown");
		ReflectResource resR = new ReflectResource(GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK), "com.valnoza.libs");
		View view = resR.getOrderView(getActivity(), "paybankf", verifi.getMerinfo().getProductname(), verifi.getPaymoney());
		((TextView) resR.getResApkWidgetView(view, "bankname_tv")).setText(shown[2]);
		((TextView) resR.getResApkWidgetView(view, "card_tv")).setText(shown[0]);
		((TextView) resR.getResApkWidgetView(view, "phone_tv")).setText(shown[1]);
		return view;
	}
}
