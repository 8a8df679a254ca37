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
	private String productname, paymoney;

	public PayResultF(String productname, String paymoney) {
		this.productname = productname;
		this.paymoney = paymoney;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ReflectResource resR = new ReflectResource(GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK), "com.valnoza.libs");
		return resR.getOrderView(getActivity(), "payresultf", productname, paymoney);
	}
}
