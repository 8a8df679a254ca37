/*
 * Feeds the home screen's grid of payment methods, one Card per cell. Layouts, views and logos are
 * all looked up by name in the resource package through the given ReflectResource. The card list
 * is kept as the caller passed it.
 */
package com.valnoza.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Card;

import java.util.ArrayList;

/**
 * 首页支付方式网格:每项显示logo与名称
 */
public class MyAdapter extends BaseAdapter {
	private Context context;
	private String layoutName;
	private ArrayList<Card> cardList;
	private ReflectResource resR;

	public MyAdapter(Context context, String layoutName, ArrayList<Card> cardList, ReflectResource resR) {
		this.context = context;
		this.layoutName = layoutName;
		this.cardList = cardList;
		this.resR = resR;
	}

	public int getCount() {
		return cardList.size();
	}

	public Object getItem(int position) {
		return cardList.get(position);
	}

	/**
	 * The position doubles as the id, so an id is stable only while the list order is.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is, and only a new cell is inflated from the layout
		// named at construction. Both are then refilled from the card at this position, whose id
		// is used as the drawable name of its logo.
		View view = convertView != null ? convertView : resR.getResApkLayoutView(context, layoutName);
		Card card = cardList.get(position);
		((ImageView) resR.getResApkWidgetView(view, "iv_logo")).setImageDrawable(resR.getResApkDrawable(card.getId()));
		((TextView) resR.getResApkWidgetView(view, "tv_name")).setText(card.getName());
		return view;
	}
}
