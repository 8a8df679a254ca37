/*
 * Shows the payment agreement page in a dialog whose only view is a WebView inflated from the
 * resource package.
 */
package com.valnoza.sdk;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.DataManager;

/**
 * 支付协议页
 */
public class WebDialogF extends DialogFragment {
	/**
	 * setData must run before the view is created, because onCreateView reads verifi from the
	 * arguments and fails when it is missing.
	 */
	public WebDialogF() {
		setArguments(new Bundle());
	}

	/** 放进参数里,重建的对话框也有 */
	public void setData(Netable verifi, String paychannel, String type) {
		getArguments().putSerializable("verifi", verifi);
		getArguments().putString("paychannel", paychannel);
		getArguments().putString("type", type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Netable verifi = (Netable) getArguments().getSerializable("verifi");
		ReflectResource resR = new ReflectResource(GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK), "com.valnoza.libs");
		WebView web = (WebView) resR.getResApkLayoutView(getActivity(), "webdialogf");
		// Values are appended as they are. With merchant M, channel 100002 and type 1, the address
		// ends in agreement?merid=M&paychannel=100002&type=1.
		web.loadUrl(DataManager.server + "agreement?merid=" + verifi.getMerinfo().getMerid() + "&paychannel=" + getArguments().getString("paychannel")
				+ "&type=" + getArguments().getString("type"));
		return web;
	}
}
