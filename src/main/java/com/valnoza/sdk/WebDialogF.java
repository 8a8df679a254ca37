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
	private Netable verifi;
	private String paychannel, type;

	public void setData(Netable verifi, String paychannel, String type) {
		this.verifi = verifi;
		this.paychannel = paychannel;
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ReflectResource resR = new ReflectResource(GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK), "com.valnoza.libs");
		WebView web = (WebView) resR.getResApkLayoutView(getActivity(), "webdialogf");
		web.loadUrl(DataManager.server + "agreement?merid=" + verifi.getMerinfo().getMerid() + "&paychannel=" + paychannel
				+ "&type=" + type);
		return web;
	}
}
