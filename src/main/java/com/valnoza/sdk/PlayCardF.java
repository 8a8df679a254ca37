/*
 * Lets the user pick a game card type and then one of that type's values. The two lists run in
 * parallel: entry i of typeResult names a type, and entry i of numberResult holds its values. Both
 * are kept in the arguments along with the order. Choosing a type replaces the value spinner's
 * adapter with that type's list.
 */
package com.valnoza.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Gamecardtype;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.DataManager;

import java.util.ArrayList;

/**
 * 游戏点卡:先选类型,再选该类型的面值
 */
public class PlayCardF extends Fragment {
	public PlayCardF() {
	}

	public PlayCardF(Gamecardtype[] gamecardtype, Netable verifi, ArrayList<String> typeResult,
			ArrayList<ArrayList<String>> numberResult) {
		Bundle args = new Bundle();
		args.putSerializable("verifi", verifi);
		args.putStringArrayList("typeResult", typeResult);
		args.putSerializable("numberResult", numberResult);
		setArguments(args);
	}

	@Override
	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Netable verifi = (Netable) getArguments().getSerializable("verifi");
		ArrayList<String> typeResult = getArguments().getStringArrayList("typeResult");
		// The nested list comes back as a raw Serializable, hence the unchecked cast. It must hold
		// one list per type name, or get(position) below throws.
		final ArrayList<ArrayList<String>> numberResult = (ArrayList<ArrayList<String>>) getArguments().getSerializable("numberResult");
		ReflectResource resR = new ReflectResource(GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK), "com.valnoza.libs");
		View view = resR.getOrderView(getActivity(), "playcardf", verifi.getMerinfo().getProductname(), verifi.getPaymoney());
		Spinner type_sp = (Spinner) resR.getResApkWidgetView(view, "type_sp");
		final Spinner value_sp = (Spinner) resR.getResApkWidgetView(view, "value_sp");
		type_sp.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeResult));
		// The spinner also reports its first selection, so the value list is filled for type 0
		// before the user does anything. In the tests, type 0 gives 30, 50, 100 and type 1 gives
		// 50, 100.
		type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				value_sp.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
						numberResult.get(position)));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		return view;
	}
}
