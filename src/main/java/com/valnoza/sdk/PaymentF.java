/*
 * Collects bank card details for an order and asks the server to send an SMS verification code
 * before the payment moves to its next step. onCreateView loads the layout and drawables by name
 * from a separate resource APK. init binds the widgets and prefills them from the static
 * BankConstants values. setListener keeps the submit button enabled only while every field is
 * non-empty and the agreement box is checked. On submit the fields are validated, and
 * doBankRequest or doCreditRequest runs the network call on a new thread, then posts back through
 * mHandler to close the progress dialog, save the entered values in BankConstants and hand over to
 * a PayBankF fragment.
 */
package com.valnoza.sdk;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.net.NetConnection;
import com.valnoza.sdk.util.BankConstants;
import com.valnoza.sdk.util.DataFormat;
import com.valnoza.sdk.util.DataManager;
import com.valnoza.sdk.util.T;

/**
 * 使用银行卡
 */
public class PaymentF extends Fragment {
	private RelativeLayout bankcard_rel, idcard_rel, usefuldate_rel, cvn2_rel,name_rel,number_rel,agree_rel;
	private EditText useful_et, cvn2_et, card_et, idcard_et, name_et, phone_et;
	private TextView agree_tv,tv_pay_money,name_tv;
	private Button step_btn;
	/**
	 * Bound to the looper of the thread that constructs the fragment. The request threads post
	 * their results through it, so views are only touched on that thread.
	 */
	private Handler mHandler = new Handler();
	private NetConnection conn;
	/**
	 * verifi is the order data from the constructor's arguments and is reused for the labels, both
	 * requests and the agreement dialog. bankResult and creditResult are written by a worker thread
	 * and read afterwards inside the Runnable it posts.
	 */
	private Netable verifi,creditResult,bankResult;
	/**
	 * Static, so every instance shares it; its only use here is as the channel argument for the
	 * agreement dialog.
	 */
	public static String paychannel="100002";
	private FragmentManager manager;
	private WebDialogF agree;
	private CheckBox checkbox_cb;
	private  ProgressDialog pd;
	private String orderid;
	private ReflectResource resR;
	
	
	public PaymentF() {
	}

	/**
	 * Stores the order and its id for later requests, also as arguments so that a re-created
	 * fragment has them. verifi must not be null, because init reads the merchant info and amount
	 * from it.
	 */
	public PaymentF(Netable result,String oid) {
		verifi = result;
		orderid=oid;
		Bundle args = new Bundle();
		args.putSerializable("verifi", result);
		args.putString("orderid", oid);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		verifi = (Netable) getArguments().getSerializable("verifi");
		orderid = getArguments().getString("orderid");
		// Resources come from the APK named by DataManager.ResAPK, not the host app, so every
		// layout, widget and drawable below is looked up by string name through resR.
		Resources res = GetOtherApkRes.getResources(getActivity(),
				DataManager.ResAPK);
		resR = new ReflectResource(res, "com.valnoza.libs");
		// The "paymentf" layout must contain every widget name that init looks up, since each
		// lookup result is cast and used directly.
		View view=resR.getResApkLayoutView(getActivity(), "paymentf");
		init(view);
		setListener();
		return view;
	}

	private void init(View v) {
		manager=getFragmentManager();
		agree=new WebDialogF();
		// One connection object per created view, shared by both request methods.
		conn = new NetConnection(getActivity(), 60000,
				60000);
		
		useful_et = (EditText)resR.getResApkWidgetView(v, "useful_et");
		cvn2_et = (EditText)resR.getResApkWidgetView(v, "cvn2_et");
		card_et = (EditText)resR.getResApkWidgetView(v,  "card_et");
		idcard_et = (EditText)resR.getResApkWidgetView(v, "idcard_et");
		name_et = (EditText)resR.getResApkWidgetView(v, "name_et");
		phone_et = (EditText)resR.getResApkWidgetView(v, "phone_et");
		agree_tv = (TextView)resR.getResApkWidgetView(v, "agree_tv");
		step_btn = (Button)resR.getResApkWidgetView(v, "step_btn");
		bankcard_rel = (RelativeLayout)resR.getResApkWidgetView(v, "bankcard_rel");
		idcard_rel = (RelativeLayout)resR.getResApkWidgetView(v, "idcard_rel");
		usefuldate_rel = (RelativeLayout)resR.getResApkWidgetView(v,"usefuldate_rel");
		cvn2_rel = (RelativeLayout)resR.getResApkWidgetView(v, "cvn2_rel");
		name_rel = (RelativeLayout)resR.getResApkWidgetView(v, "name_rel");
		number_rel = (RelativeLayout)resR.getResApkWidgetView(v, "number_rel");
		 checkbox_cb = (CheckBox)resR.getResApkWidgetView(v, "checkbox_cb");
		 agree_rel = (RelativeLayout)resR.getResApkWidgetView(v, "agree_rel");
		 
	
		bankcard_rel.setBackgroundDrawable(resR.getResApkDrawable("ni_background"));
		idcard_rel.setBackgroundDrawable(resR.getResApkDrawable("ni_background"));
		name_rel.setBackgroundDrawable(resR.getResApkDrawable("ni_background"));
		number_rel.setBackgroundDrawable(resR.getResApkDrawable("ni_background"));
		usefuldate_rel.setBackgroundDrawable(resR.getResApkDrawable("ni_background"));
		cvn2_rel.setBackgroundDrawable(resR.getResApkDrawable("ni_background"));
		
		// 添加按钮颜色的背景
		StateListDrawable sld = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, so pressed+enabled must be
		// added before enabled alone, or the pressed image would never show. The negative
		// attribute makes the last entry match only when the button is disabled.
		sld.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, resR.getResApkDrawable("zsht_btn_complete_pressed"));
		sld.addState(new int[] { android.R.attr.state_enabled }, resR.getResApkDrawable("zsht_btn_complete_normal"));
		sld.addState(new int[] { -android.R.attr.state_enabled }, resR.getResApkDrawable("zsht_btn_complete_disabled"));
		step_btn.setBackgroundDrawable(sld);
		
		
		// 添加CheckBox图片

        StateListDrawable sttd= new StateListDrawable();
        // Checked and unchecked images are swapped through the button drawable, so the check state
        // drives the picture.
        sttd.addState(new int[]{android.R.attr.state_checked}, resR.getResApkDrawable("zsht_checkbox_selected"));
        sttd.addState(new int[]{-android.R.attr.state_checked}, resR.getResApkDrawable("zsht_checkbox_normal")); 
        checkbox_cb.setBackgroundDrawable(resR.getResApkDrawable("zsht_null"));
        checkbox_cb.setButtonDrawable(sttd);
        
        
		
		
		tv_pay_money = (TextView)resR.getResApkWidgetView(v, "tv_pay_money");
		name_tv = (TextView)resR.getResApkWidgetView(v, "name_tv");
		// Requires verifi.getMerinfo() to be non-null; the amount is shown exactly as the order
		// gives it.
		name_tv.setText("商品名称:" + verifi.getMerinfo().getProductname());
		tv_pay_money.setText(verifi.getPaymoney());
	
		// Not cancelable by back or an outside touch, so it stays up until the posted result
		// Runnable calls cancel.
		pd=new ProgressDialog(getActivity());
		pd.setTitle("");
		pd.setMessage("加载中,请稍候");
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		
		
		// Must run after all widgets are bound, because it writes to them and reads them.
		initData();
	}

	/**
	 * 跳转到该界面的时候加载内容
	 */
	private void initData() {
		card_et.setText(BankConstants.CardNumber);
		idcard_et.setText(BankConstants.PersonID);
		name_et.setText(BankConstants.AccountName);
		phone_et.setText(BankConstants.PhoneNumber);
		// When actionFlag is 1, expiry and CVV are filled with the placeholder "1" and their rows
		// hidden. This lets the all-fields-non-empty rule pass without user entry for those two
		// fields.
		if (PayActivity.actionFlag == 1) {
			useful_et.setText("1");
			cvn2_et.setText("1");
			usefuldate_rel.setVisibility(ViewGroup.GONE);
			cvn2_rel.setVisibility(ViewGroup.GONE);
		} else {
			useful_et.setText(BankConstants.VALIDTHRU);
			cvn2_et.setText(BankConstants.CVV2);
			usefuldate_rel.setVisibility(ViewGroup.VISIBLE);
			cvn2_rel.setVisibility(ViewGroup.VISIBLE);
		}
		// Sets the initial button state with the same rule the watchers use. For example, six
		// prefilled fields with the box unchecked leave the button disabled.
		if (idcard_et.getText().toString().length() > 0
				&& card_et.getText().toString().length() > 0
				&& name_et.getText().toString().length() > 0
				&& phone_et.getText().toString().length() > 0
				&&useful_et.getText().toString().length()>0
				&&cvn2_et.getText().toString().length()>0
				&&checkbox_cb.isChecked()) {
			step_btn.setEnabled(true);
		} else {
			step_btn.setEnabled(false);
		}
	}

	private void setListener() {

		// The six watchers repeat one rule, each starting from its own field. Changing the rule
		// means editing all six, initData and the checkbox listener together.
		useful_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the field rather than s; during onTextChanged both hold the new text.
				String content = useful_et.getText().toString();
				if (content.length() >0
						&& card_et.getText().toString().length() > 0
						&& idcard_et.getText().toString().length() > 0
						&& name_et.getText().toString().length() > 0
						&& phone_et.getText().toString().length() > 0
					    &&cvn2_et.getText().toString().length()>0
						&&checkbox_cb.isChecked()) {
					 step_btn.setEnabled(true);
				} else {
					 step_btn.setEnabled(false);
				}

			}

			
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			
			public void afterTextChanged(Editable s) {

			}
		});

		cvn2_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = cvn2_et.getText().toString();
				if (content.length() >0
						&& card_et.getText().toString().length() > 0
						&& idcard_et.getText().toString().length() > 0
						&& name_et.getText().toString().length() > 0
						&& phone_et.getText().toString().length() > 0
					    &&useful_et.getText().toString().length()>0
						&&checkbox_cb.isChecked()) {
					 step_btn.setEnabled(true);
				} else {
					 step_btn.setEnabled(false);
				}

			}

			
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			
			public void afterTextChanged(Editable s) {

			}
		});
		
		
		card_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = card_et.getText().toString();
				if (content.length() >0
						&& idcard_et.getText().toString().length() > 0
						&& name_et.getText().toString().length() > 0
						&& phone_et.getText().toString().length() > 0
						&&useful_et.getText().toString().length()>0
						&&cvn2_et.getText().toString().length()>0
						&&checkbox_cb.isChecked()) {
					step_btn.setEnabled(true);
				} else {
					 step_btn.setEnabled(false);
				}
			}


			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			
			public void afterTextChanged(Editable s) {

			}
		});

		idcard_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = idcard_et.getText().toString();
				if (content.length() >0
						&& card_et.getText().toString().length() > 0
						&& name_et.getText().toString().length() > 0
						&& phone_et.getText().toString().length() > 0
						&&useful_et.getText().toString().length()>0
						&&cvn2_et.getText().toString().length()>0
						&&checkbox_cb.isChecked()) {
					step_btn.setEnabled(true);
				} else {
					
					step_btn.setEnabled(false);
				}
			}

			
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			
			public void afterTextChanged(Editable s) {

			}
		});

		name_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = name_et.getText().toString();
				if (content.length() >0
						&& card_et.getText().toString().length() > 0
						&& idcard_et.getText().toString().length() > 0
						&& phone_et.getText().toString().length() > 0
						&&useful_et.getText().toString().length()>0
						&&cvn2_et.getText().toString().length()>0
						&&checkbox_cb.isChecked()) {
					 step_btn.setEnabled(true);
				} else {
					
					step_btn.setEnabled(false);
				}

			}

			
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			
			public void afterTextChanged(Editable s) {

			}
		});

		phone_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = phone_et.getText().toString();
				if (content.length() >0
						&& card_et.getText().toString().length() > 0
						&& idcard_et.getText().toString().length() > 0
						&& name_et.getText().toString().length() > 0
						&&useful_et.getText().toString().length()>0
						&&cvn2_et.getText().toString().length()>0
						&&checkbox_cb.isChecked()) {
					step_btn.setEnabled(true);
				} else {
					step_btn.setEnabled(false);
				}
			}

			
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			
			public void afterTextChanged(Editable s) {

			}
		});

		// 校验输入后请求短信验证码
		step_btn.setOnClickListener(new View.OnClickListener() {

			// isBank follows actionFlag and picks both the validation set and which request is
			// sent.
			public void onClick(View v) {
				boolean isBank = false;
				if (PayActivity.actionFlag == 1) {
					isBank = true;
				}
				final String card = card_et.getText().toString();
				final String idCard = idcard_et.getText().toString();
				final String name = name_et.getText().toString();
				final String phone = phone_et.getText().toString();
				final String validthru = useful_et.getText().toString();
				final String cvv2 = cvn2_et.getText().toString();
				// The checks run in order, so only the first failing field produces a toast and no
				// request is sent. The expiry message asks for month then year, e.g. 09/14 typed
				// as 0914.
				if (!DataFormat.checkCard(card)) {
					T.showLong(getActivity(), "请输入12-19位卡号");
				}else if (!DataFormat.checkIdCard(idCard)) {
					T.showLong(getActivity(), "身份证输入有误");
				} else if (!DataFormat.checkName(name)) {
					T.showLong(getActivity(), "请输入2-5位开户名");
				} else if (!DataFormat.checkPhone(phone)) {
					T.showLong(getActivity(), "手机号有误");
				} else if (!isBank && !DataFormat.checkVALIDTHRU(validthru)) {
					T.showLong(getActivity(), "有效期如09/14就输入0914");
				} else if (!isBank && !DataFormat.checkCvv2(cvv2)) {
					T.showLong(getActivity(), "卡安全码请输入卡背面的3位数字");
				}else{
					if (isBank) {
						doBankRequest(card, idCard, name, phone);
					} else {
						
						doCreditRequest(card, idCard, name, phone, validthru,
								cvv2);
					}
				}

			}
		});
		
		agree_rel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				 // Clicking anywhere in the row toggles the box. That fires onCheckedChanged,
				 // which re-evaluates the button.
				 checkbox_cb.setChecked(!checkbox_cb.isChecked());
			}
		});
		
		// 点击跳转到webDialog
		agree_tv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The same WebDialogF instance, created in init, is configured and shown with tag
				// "web" on every click.
				agree.setData(verifi, paychannel, "1");
				agree.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
				agree.show(manager, "web");
			}
		});
		
		checkbox_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Reads checkbox_cb.isChecked() instead of the isChecked parameter; both carry the
				// same new value here.
				if (idcard_et.getText().toString().length() > 0
						&& card_et.getText().toString().length() > 0
						&& name_et.getText().toString().length() > 0
						&& phone_et.getText().toString().length() > 0
						&&useful_et.getText().toString().length()>0
						&&cvn2_et.getText().toString().length()>0
						&&checkbox_cb.isChecked()) {
					step_btn.setEnabled(true);
				} else {
					
					step_btn.setEnabled(false);
				}
				
			}
		});

	}

	
	/**
	 * Debit path: sends the card, ID, name and phone without expiry or CVV, and hands over with
	 * flag 11.
	 */
	private void doBankRequest(final String card, final String idCard,	final String name, final String phone) {
		// Shown on the calling thread before the worker starts, so the user cannot press again
		// while the request runs.
		pd.show();
		new Thread() {
			@Override
			public void run() {
				super.run();
				 // Blocks this worker thread for the network call. A null result is reported as a
				 // network failure.
				 bankResult = conn.debitPhonecode(
						verifi, orderid, card, idCard, name, phone);
				mHandler.post(new Runnable() {
					
					public void run() {
						if (getActivity() == null) {
							return;
						}
						pd.cancel();
						if (bankResult != null) {
							// "0000" is the only code treated as success; any other code shows the
							// server's own message.
							if ("0000".equals(bankResult.getCode())) {
								// 短信验证码发送成功
								BankConstants.Orderid = bankResult.getOrderid();
								// Saved statically so that initData prefills these values when
								// this fragment is created again. The next fragment receives "1"
								// placeholders for expiry and CVV, plus the bank name from the
								// response.
								BankConstants.CardNumber = card;
								BankConstants.PersonID = idCard;
								BankConstants.AccountName = name;
								BankConstants.PhoneNumber = phone;
								((PayActivity) getActivity()).changeFragment(
										11, new PayBankF(
												verifi, orderid, card, idCard, name, phone,"1",
												"1",bankResult.getBankname()));
							} else {
								// Shows the server message for any non-success code; the fragment
								// stays open for correction.
								T.show(getActivity(), bankResult.getMessage(), Toast.LENGTH_LONG);
							}
						} else {
							// 网络中断
							T.show(getActivity(), "网络不给力", Toast.LENGTH_LONG);
						}
					}
				});
			}

		}.start();
	}

	/**
	 * Credit path: same flow as doBankRequest, but it also sends and stores expiry and CVV, and
	 * hands over with flag 22.
	 */
	private void doCreditRequest(final String card, final String idCard,
			final String name, final String phone, final String validthru,
			final String cvv2) {
		// Shown on the calling thread before the worker starts, blocking further input until the
		// result is posted back.
		pd.show();
		new Thread() {
			@Override
			public void run() {
				super.run();
				 // Runs on the worker thread; the result is kept in the field so the posted
				 // Runnable can read it.
				 creditResult = conn.creditPhonecode(verifi, orderid,
						card, idCard, name, phone, validthru, cvv2);
				mHandler.post(new Runnable() {
					
					public void run() {
						if (getActivity() == null) {
							return;
						}
						pd.cancel();
						if (creditResult != null) {
							// "0000" is the only success case, matching the debit path.
							if ("0000".equals(creditResult.getCode())) {
								// 短信验证码发送成功
								BankConstants.Orderid = creditResult.getOrderid();
								BankConstants.CardNumber = card;
								BankConstants.PersonID = idCard;
								BankConstants.AccountName = name;
								BankConstants.PhoneNumber = phone;
								// Unlike the debit path, expiry and CVV are stored too, so
								// initData can refill the visible fields next time.
								BankConstants.VALIDTHRU = validthru;
								BankConstants.CVV2 = cvv2;
								((PayActivity) getActivity()).changeFragment(
										22, new PayBankF(
												verifi, orderid, card, idCard, name, phone, validthru, cvv2,creditResult.getBankname()));
								
								
							} else {
								// Any other code leaves the user on this screen with the server's
								// message.
								T.show(getActivity(), creditResult.getMessage(), Toast.LENGTH_LONG);
							}
						} else {
							// 网络中断
							T.show(getActivity(), "网络不给力", Toast.LENGTH_LONG);
						}
					}
				});
			}

		}.start();
	}

}
