/*
 * Shows the payment-success screen for a product name and amount kept in the arguments, so a
 * rebuilt fragment shows the same values. The layout comes from the resource package, and
 * getOrderView fills both text fields.
 */
package com.valnoza.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.util.DataManager;

/**
 * 支付成功
 */
public class PayResultF extends Fragment {
	public PayResultF() {
	}

	public PayResultF(String productname, String paymoney) {
		Bundle args = new Bundle();
		args.putString("productname", productname);
		args.putString("paymoney", paymoney);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ReflectResource resR = new ReflectResource(GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK), "com.valnoza.libs");
		return resR.getOrderView(getActivity(), "payresultf", getArguments().getString("productname"),
				getArguments().getString("paymoney"));
	}
}
