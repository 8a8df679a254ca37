/*
 * Hosts the payment screens in a single frame built in code. HomeF goes in first, and each later
 * screen is pushed by changeFragment, which hides the current screen and records its tag on the
 * back stack. Each screen's tag is its flag written as text. The static actionFlag is kept equal
 * to the tag of the visible screen by changeFragment, onBackPressed and the restore path in
 * onCreate.
 */
package com.valnoza.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.MyApplication;

/**
 * 支付界面的容器:先显示HomeF,各支付方式由changeFragment进入下一界面
 */
public class PayActivity extends FragmentActivity {
	/** 当前界面的标志,如 1:储蓄卡,2:信用卡 */
	public static int actionFlag = 0;
	/**
	 * Id of the frame that holds every screen. findFragmentById on it returns the screen added
	 * last.
	 */
	private static final int CONTENT_ID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout content = new FrameLayout(this);
		content.setId(CONTENT_ID);
		setContentView(content);
		FragmentManager manager = getSupportFragmentManager();
		// Only a fresh start reads the order that the SDK entry stored under "org_order". After
		// recreation the fragment manager brings the screens back itself.
		if (savedInstanceState == null) {
			actionFlag = 0;
			Netable order = (Netable) ((MyApplication) getApplication()).getObject("org_order");
			manager.beginTransaction().add(CONTENT_ID, new HomeF(order), "0").commit();
		} else {
			// 重建后隐藏状态不会恢复:返回栈记下的界面(名即其标签)再隐藏一次
			actionFlag = Integer.parseInt(manager.findFragmentById(CONTENT_ID).getTag());
			for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
				manager.beginTransaction().hide(manager.findFragmentByTag(manager.getBackStackEntryAt(i).getName())).commit();
			}
		}
	}

	/** 显示下一界面(标签为flag);当前界面只是隐藏,返回键原样回到它 */
	public void changeFragment(int flag, Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		// The back-stack entry is named with the old actionFlag before the line below overwrites
		// it, so popping that entry tells which screen returns.
		manager.beginTransaction().hide(manager.findFragmentById(CONTENT_ID)).add(CONTENT_ID, fragment, String.valueOf(flag))
				.addToBackStack(String.valueOf(actionFlag)).commit();
		actionFlag = flag;
	}

	@Override
	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		int count = manager.getBackStackEntryCount();
		if (count > 0) {
			// Read before super pops the entry. Its name is the tag of the screen about to return,
			// e.g. "0" when going back to HomeF.
			actionFlag = Integer.parseInt(manager.getBackStackEntryAt(count - 1).getName());
		}
		super.onBackPressed();
	}
}
