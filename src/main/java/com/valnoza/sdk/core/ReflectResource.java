/*
 * Looks up layouts, view ids and drawables by name in a loaded resource package, resolving each
 * name with getIdentifier against the package given at construction. A name that is absent
 * resolves to 0, and getLayout or getDrawable then throw Resources.NotFoundException.
 */
package com.valnoza.sdk.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 按名字在资源包中查找布局、控件与图片
 */
public class ReflectResource {
	private Resources res;
	private String pkg;

	public ReflectResource(Resources res, String pkg) {
		this.res = res;
		this.pkg = pkg;
	}

	public View getResApkLayoutView(Context context, String name) {
		// Inflated with no parent, so the root's layout parameters are not applied until the
		// caller attaches the view.
		return LayoutInflater.from(context).inflate(res.getLayout(res.getIdentifier(name, "layout", pkg)), null);
	}

	public View getResApkWidgetView(View view, String name) {
		return view.findViewById(res.getIdentifier(name, "id", pkg));
	}

	public Drawable getResApkDrawable(String name) {
		return res.getDrawable(res.getIdentifier(name, "drawable", pkg));
	}

	/** 加载布局,并在其name_tv、tv_pay_money中显示商品名称与金额 */
	public View getOrderView(Context context, String name, String productname, String paymoney) {
		// The product name gets the prefix shown, so 月卡 reads 商品名称:月卡. The amount is shown exactly
		// as passed.
		View view = getResApkLayoutView(context, name);
		((TextView) getResApkWidgetView(view, "name_tv")).setText("商品名称:" + productname);
		((TextView) getResApkWidgetView(view, "tv_pay_money")).setText(paymoney);
		return view;
	}
}
