package com.valnoza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.DataManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import payserver.PayServer;

/** Test helper: plays the merchant's app against the stand-in server, and looks at what PayActivity shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class PayFlow {
	static final String MERID = "888001", MD5KEY = "k3y";
	protected PayServer server;
	protected ActivityController<PayActivity> controller;
	protected PayActivity activity;
	protected ReflectResource resR;
	protected final List<String> responses = new ArrayList<>();

	/** Starts the stand-in server and opens PayActivity through ValnoZaInterface.pay. */
	protected void open(String product, String paymoney, String md5key, String channels) throws Exception {
		server = new PayServer(MERID, MD5KEY);
		DataManager.server = server.address();
		Netable order = new Gson().fromJson("{merinfo:{merid:'" + MERID + "',productname:'" + product + "'},paymoney:'" + paymoney
				+ "',md5key:'" + md5key + "',paychannelinfo:[{paychannel:'" + channels.replace(",", "'},{paychannel:'") + "'}]}",
				Netable.class);
		Activity merchant = Robolectric.setupActivity(Activity.class);
		ValnoZaInterface.pay(merchant, order, (code, msg) -> responses.add(code + ":" + msg));
		controller = Robolectric.buildActivity(PayActivity.class, shadowOf(merchant).getNextStartedActivity()).setup();
		activity = controller.get();
		resR = new ReflectResource(GetOtherApkRes.getResources(activity, DataManager.ResAPK), "com.valnoza.libs");
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Re-creates PayActivity from its saved state, as a rotation does. */
	protected void recreate() {
		activity = controller.recreate().get();
	}

	protected Fragment top() {
		return activity.getSupportFragmentManager().findFragmentById(1);
	}

	protected View view(String name) {
		return resR.getResApkWidgetView(top().getView(), name);
	}

	/** Clicks a grid item of the home screen. */
	protected void click(int position) {
		((GridView) view("gridview_home")).performItemClick(null, position, position);
	}

	/** Runs the main looper until done holds (the worker threads post their results there). */
	protected void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
