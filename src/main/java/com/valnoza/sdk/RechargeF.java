/*
 * Lets the user pick a recharge card value from the list the server returned. The values and the
 * order are kept in the arguments. onCreateView inflates the rechargef layout from the resource
 * package, fills in the product name and amount, and binds the values to a spinner in the order
 * given. For example, an order of 20.00 gives 20, 30, 50, 100, 300, 500.
 */
package com.valnoza.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.DataManager;

/**
 * 充值卡:选择面值
 */
public class RechargeF extends Fragment {
	public RechargeF() {
	}

	public RechargeF(String[] phonecardmoney, Netable verifi) {
		Bundle args = new Bundle();
		args.putStringArray("phonecardmoney", phonecardmoney);
		args.putSerializable("verifi", verifi);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Netable verifi = (Netable) getArguments().getSerializable("verifi");
		ReflectResource resR = new ReflectResource(GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK), "com.valnoza.libs");
		View view = resR.getOrderView(getActivity(), "rechargef", verifi.getMerinfo().getProductname(), verifi.getPaymoney());
		((Spinner) resR.getResApkWidgetView(view, "money_sp")).setAdapter(
				new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
						getArguments().getStringArray("phonecardmoney")));
		return view;
	}
}
