/*
 * Builds the payment-method picker: it turns the channel codes in the verified order object into
 * Card tiles shown in a grid, and a tap on a tile starts a background request through
 * NetConnection for that channel. Each request runs on a plain Thread and stores its reply in a
 * field. It then posts back through mHandler, where a "0000" code leads to the next fragment or to
 * the WeChat Pay or Alipay SDK, and any other code leads to a message. The shared verifi object
 * runs through every path. Before third-party payment it is also stored in MyApplication under
 * "org_order", so the Alipay result check can read it back. One ProgressDialog, pd, is shown
 * before each request and cancelled in the posted callback.
 */
package com.valnoza.sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valnoza.sdk.core.GetOtherApkRes;
import com.valnoza.sdk.core.ReflectResource;
import com.valnoza.sdk.entities.Card;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.entities.PayResult;
import com.valnoza.sdk.entities.Paychannelinfo;
import com.valnoza.sdk.net.NetConnection;
import com.valnoza.sdk.util.BankConstants;
import com.valnoza.sdk.util.DataManager;
import com.valnoza.sdk.util.MyApplication;
import com.valnoza.sdk.util.T;
import com.valnoza.sdk.util.encode.CryptTool;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

/**
 * The host activity must be a PayActivity, because every success path casts getActivity() to it.
 */
public class HomeF extends Fragment {

	private GridView gridview_home;
	private MyAdapter adapter;
	private ProgressDialog pd;
	/**
	 * Tiles are added in channel order, so a grid position indexes straight into this list in
	 * onItemClick.
	 */
	private ArrayList<Card> cardList=new ArrayList<Card>();
	private TextView tv_pay_money;
	private TextView name_tv;//商品名称
	private NetConnection conn;
	private ReflectResource resR;
	/**
	 * Bound to the looper of the thread that constructs the fragment; worker threads post their UI
	 * work through it.
	 */
	private Handler mHandler=new Handler();
	private Netable verifi;
	/**
	 * Written by a worker thread and read in the posted runnable. It is also reused for the Alipay
	 * order-state check.
	 */
	private Netable result=null;//通用返回
	private Netable bankResult = null;//快捷支付返回
	private Netable netableResult = null;//游戏点卡返回
	private Netable wxResult = null;//微信返回
	private Netable aliResult = null;//支付宝返回
	
	/**
	 * Parallel lists: typeResult.get(i) is a card name and numberResult.get(i) holds the face
	 * values grouped under it.
	 */
	private ArrayList<String> typeResult = new ArrayList<String>();//游戏点卡类型返回
	private ArrayList<ArrayList<String>> numberResult = new ArrayList<ArrayList<String>>();//游戏点卡面值返回

	public HomeF() {
	}

	/**
	 * The object goes into the arguments Bundle because onCreateView reads it only from there. The
	 * no-argument constructor sets no arguments, so the fragment needs a "verifi" argument
	 * supplied by some other means.
	 */
	public HomeF(Netable verifi) {
		this.verifi = verifi;
		Bundle args = new Bundle();
		args.putSerializable("verifi", verifi);
		setArguments(args);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Reading from the arguments rather than the field lets the value come back after the
		// system recreates the fragment from its saved Bundle.
		verifi = (Netable) getArguments().getSerializable("verifi");
		// The layout and widgets are looked up by name in the resources of the APK named by
		// DataManager.ResAPK, under package "com.valnoza.libs".
		Resources res = GetOtherApkRes.getResources(getActivity(), DataManager.ResAPK);
		resR = new ReflectResource(res, "com.valnoza.libs");
		View view = resR.getResApkLayoutView(getActivity(), "home");
		conn = new NetConnection(getActivity(),10000,10000);
		init(view);
		setListener();
		return view;
	}

	@SuppressWarnings("unchecked")
	private void init(View view) {

		
		//获取开通的支付渠道编码(100002：信用卡、储蓄卡,100003：充值卡,100004：游戏点卡,100005：微信支付,100006：支付宝支付，100022：聚合富支付)
		ArrayList<Paychannelinfo> channel=verifi.getPaychannelinfo();
		
		// Codes that match no branch add nothing, and a repeated code adds its tiles again.
		// Example: channels [100002, 100006] give debit (type 1), credit (type 2) and Alipay (type
		// 6) at grid positions 0, 1 and 2.
		for(int i = 0;i<channel.size();i++){
			if("100002".equals(channel.get(i).getPaychannel())){
				//储蓄卡
				Card c1=new Card();
				c1.setId("zsht_debit");
				c1.setName("储蓄卡");
				// The type, not the position, selects the branch in onItemClick.
				c1.setType(1);
				
				cardList.add(c1);
				//信用卡
				Card c2=new Card();
				c2.setId("zsht_credit");
				c2.setType(2);
				c2.setName("信用卡");
				cardList.add(c2);
			}else if("100003".equals(channel.get(i).getPaychannel())){
				//充值卡
				Card c3=new Card();
				c3.setType(4);
				c3.setId("czk_logo");
				c3.setName("充值卡");
				cardList.add(c3);
			}else if("100004".equals(channel.get(i).getPaychannel())){
				//游戏点卡
				Card c4=new Card();
				c4.setType(3);
				c4.setId("dk_logo");
				c4.setName("游戏点卡");
				cardList.add(c4);
			}else if("100005".equals(channel.get(i).getPaychannel())){
				//微信支付
				Card c5=new Card();
				c5.setType(5);
				c5.setId("wx_logo");
				c5.setName("微信支付");
				cardList.add(c5);
			}else if("100006".equals(channel.get(i).getPaychannel())){
				//支付宝支付
				Card c6=new Card();
				c6.setType(6);
				c6.setId("ali_logo");
				c6.setName("支付宝");
				cardList.add(c6);
			}else if("100022".equals(channel.get(i).getPaychannel())){
				//聚合支付
				Card c7=new Card();
				c7.setType(7);
				c7.setId("valnoza_logo");
				c7.setName("聚合富支付");
				cardList.add(c7);
			}
		}
		//loading初始化
		pd = new ProgressDialog(getActivity());
		pd.setTitle("");
		pd.setMessage("加载中,请稍候");
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);

		gridview_home = (GridView) resR.getResApkWidgetView(view, "gridview_home");
		adapter = new MyAdapter(getActivity(), "pp_home_grid_item", cardList,resR);
		gridview_home.setAdapter(adapter);
		
		tv_pay_money = (TextView) resR.getResApkWidgetView(view, "tv_pay_money");
		name_tv = (TextView) resR.getResApkWidgetView(view, "name_tv");
		// getMerinfo() must be non-null here, or the view cannot be filled.
		name_tv.setText("商品名称:" + verifi.getMerinfo().getProductname());
		tv_pay_money.setText(verifi.getPaymoney());
	}
	
	private void setListener(){
		
		gridview_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (cardList.get(position).getType()) {
				case 1://储蓄卡
					// Debit tiles pass "2" and credit tiles pass "1", matching the flag values
					// documented on doBankCardInit.
					doBankCardInit("2");
					break;
				case 2://信用卡
					doBankCardInit("1");
					break;
				
				case 3://游戏点卡
					
					pd.show();
					new Thread(){
						public void run() {
							String mac;
							// The key is appended straight after the amount with no separator.
							// Example: merid M1, paymoney 10.00 and key K give
							// "merid=M1&paymoney=10.00K" before digesting.
							mac = "merid=" + verifi.getMerinfo().getMerid()+ "&paymoney=" + verifi.getPaymoney() + verifi.getMd5key();
							try {
								//需要MD5加密
								mac = CryptTool.md5Digest(mac);
							} catch (Exception e) {
								// If digesting throws, mac keeps the plain text built above and
								// that is what gets sent.
								e.printStackTrace();
							}
							netableResult = conn.playNumber(verifi,mac);
							// Cleared first so that tapping the tile again does not append to the
							// groups from the previous reply.
							typeResult.clear();
							numberResult.clear();
							if(netableResult!=null){
								if(netableResult.getGamecardtype() != null){
									String tmpName = "";
									// Only neighbouring entries with the same stockname merge into
									// one group. Example: A:10, A:20, B:50, A:30 gives types [A,
									// B, A] and values [[10, 20], [50], [30]].
									for(int i = 0;i<netableResult.getGamecardtype().length;i++){
										String stockname = netableResult.getGamecardtype()[i].getStockname();
										
										if(stockname.equals(tmpName)){
											numberResult.get(numberResult.size()-1).add("" + netableResult.getGamecardtype()[i].getQuotavalue());
										}else{
											tmpName = stockname;
											typeResult.add(tmpName);
											numberResult.add(new ArrayList<String>());
											numberResult.get(numberResult.size()-1).add("" + netableResult.getGamecardtype()[i].getQuotavalue());
										}
									}
								}
							}
							
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									// Stops if the fragment has been detached while the request
									// ran, since the code below needs the activity.
									if (getActivity() == null) {
										return;
									}
									pd.cancel();
									if(netableResult != null){
										if("0000".equals(netableResult.getCode())){
											// A "0000" reply with no card groups produces the
											// amount-too-large message instead of opening the card
											// screen.
											if(typeResult.size()>0&&numberResult.size()>0){
												((PayActivity)getActivity()).changeFragment(3, new PlayCardF(netableResult.getGamecardtype(),verifi, typeResult, numberResult));
											}else{
												T.show(getActivity(), "金额太大,不适合此类支付方式", Toast.LENGTH_LONG);
											}
										}else{
											T.show(getActivity(), netableResult.getMessage(), Toast.LENGTH_LONG);
										}
									}else{
										T.show(getActivity(), "网络不给力", Toast.LENGTH_LONG);
									}
								}
							});
						}
					}.start();
					break;
				
				case 4://充值卡
					pd.show();
					new Thread(){
						public void run() {
							String mac;
							mac = "merid=" + verifi.getMerinfo().getMerid()+ "&paymoney=" + verifi.getPaymoney() + verifi.getMd5key();
							try {
								//需要MD5加密
								mac = CryptTool.md5Digest(mac);
							} catch (Exception e) {
								e.printStackTrace();
							}
							result = conn.rechargeNumber(verifi,mac);
							
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									if (getActivity() == null) {
										return;
									}
									pd.cancel();
									if(result != null){
										if("0000".equals(result.getCode())){
											// Relies on getPhonecardmoney() being non-null
											// whenever the code is "0000".
											if(result.getPhonecardmoney().length>0){
												((PayActivity)getActivity()).changeFragment(4, new RechargeF(result.getPhonecardmoney(),verifi));
												
											}else{
												T.show(getActivity(), "金额太大,不适合此类支付方式", Toast.LENGTH_LONG);
											}
										}else{
											T.show(getActivity(), result.getMessage(), Toast.LENGTH_LONG);
										}
									}else{
										T.show(getActivity(), "网络不给力", Toast.LENGTH_LONG);
									}
								}
							});
						}
					}.start();
					break;
				case 5:
					// 微信支付方式
					pd.show();
					new Thread() {
						public void run() {

							// "5" requests a WeChat order and "6" an Alipay order, matching the
							// tile types.
							wxResult = conn.thirdPartyPayOrders(verifi, "5");

							mHandler.post(new Runnable() {

								@Override
								public void run() {
									if (getActivity() == null) {
										return;
									}
									pd.cancel();
									if (wxResult != null) {
										if ("0000".equals(wxResult.getCode())) {
											verifi.setWechatpayorderinfo(wxResult.getWechatpayorderinfo());
											verifi.setMchId(wxResult.getMerid());
											verifi.setOrderid(wxResult.getOrderid());
											verifi.setCode(wxResult.getCode());
											// The order map supplies the app id used to create the
											// API. "code" is copied into it so that the check in
											// GetPrepayIdTask.onPostExecute finds it.
											resultunifiedorder = wxResult.getWechatpayorderinfo();
											APPID = resultunifiedorder.get("appid");
											resultunifiedorder.put("code", wxResult.getCode());
											msgApi = WXAPIFactory.createWXAPI(getActivity(), APPID);
											msgApi.registerApp(APPID);
											app = (MyApplication) getActivity().getApplication();
											// The order and the activity are kept in MyApplication
											// under fixed keys so they can be fetched after the
											// WeChat app returns.
											app.putObject("org_order", verifi);
											app.putObject("home_f", getActivity());
											
											wxpay();
										} else {
											T.show(getActivity(), wxResult.getMessage(), Toast.LENGTH_LONG);
										}
									} else {
										T.show(getActivity(), "网络不给力", Toast.LENGTH_LONG);
									}
								}
							});
						}
					}.start();
					break;
				case 6:
					// 支付宝支付方式
					pd.show();
					new Thread() {
						public void run() {

							aliResult = conn.thirdPartyPayOrders(verifi, "6");
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									if (getActivity() == null) {
										return;
									}
									pd.cancel();
									if (aliResult != null) {

										if ("0000".equals(aliResult.getCode())) {
											verifi.setAlipayorderinfo(aliResult.getAlipayorderinfo());
											verifi.setOrderid(aliResult.getOrderid());
											verifi.setMchId(aliResult.getMchId());
											// Stored so the Alipay result handler can reload this
											// order under "org_order".
											app = (MyApplication) getActivity().getApplication();
											app.putObject("org_order", verifi);
											
											T.showShort(getActivity(), "开始调用支付宝支付...");
											
											// pay reads the Alipay order info that was just copied
											// onto verifi.
											pay(getView());
										} else {
											T.show(getActivity(), aliResult.getMessage(), Toast.LENGTH_LONG);
										}

									} else {
										T.show(getActivity(), "网络不给力", Toast.LENGTH_LONG);
									}
								}
							});
						}
					}.start();
					break;
				case 7://聚合支付
					pd.show();
					new Thread(){
						public void run() {
							//此处调用扫码支付
							aliResult = conn.scanCodePayment(verifi, "6");
							wxResult = conn.scanCodePayment(verifi, "5");
							
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									if (getActivity() == null) {
										return;
									}
									pd.cancel();
									if(aliResult != null&&wxResult!=null){
										if("0000".equals(aliResult.getCode())&&"0000".equals(wxResult.getCode())){
											((PayActivity)getActivity()).changeFragment(7, new JhpF(verifi, aliResult.getMessage(), wxResult.getMessage()));
										}else{
											// Shows the message of the reply that failed, checking
											// Alipay first. Example: Alipay "0000" with WeChat
											// failing shows the WeChat message.
											T.show(getActivity(), "0000".equals(aliResult.getCode()) ? wxResult.getMessage() : aliResult.getMessage(), Toast.LENGTH_LONG);
										}
									}else{
										T.show(getActivity(), "网络不给力", Toast.LENGTH_LONG);
									}
								}
							});
						}
					}.start();
					break;
				default:
					break;
				}
			}
		});
		
	}
	/**
	 * 快捷支付（信用卡和储蓄卡）
	 * @param flagCredit 1:信用卡,2:储蓄卡
	 */
	private void doBankCardInit(final String flagCredit){
		// Requests a quick-payment order for the card kind in flagCredit, then opens PaymentF on
		// success.
		pd.show();
		new Thread(){
			public void run() {

				bankResult  = conn.quickPayment(verifi, flagCredit);
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						if (getActivity() == null) {
							return;
						}
						pd.cancel();
						if(bankResult != null){
							
							if("0000".equals(bankResult.getCode())){
								
								// The static card fields are cleared so the payment screen does
								// not start with card details left over from an earlier attempt.
								BankConstants.Orderid = bankResult.getOrderid();
								BankConstants.CardNumber = "";
								BankConstants.PersonID = "";
								BankConstants.AccountName = "";
								BankConstants.PhoneNumber = "";
								BankConstants.VALIDTHRU = "";
								BankConstants.CVV2 = "";
								// Credit ("1") uses fragment index 2; any other flag uses index 1.
								if("1".equals(flagCredit)){
									((PayActivity)getActivity()).changeFragment(2, new PaymentF(verifi, BankConstants.Orderid));
								}else{
									((PayActivity)getActivity()).changeFragment(1, new PaymentF(verifi, BankConstants.Orderid));
								}
								
							}else{
								T.show(getActivity(), bankResult.getMessage(), Toast.LENGTH_LONG);
							}
						}else{
							T.show(getActivity(), "网络不给力", Toast.LENGTH_LONG);
						}
					}
				});
			}
		}.start();
	}
	
	/******************微信支付*****************/
	private IWXAPI msgApi;
	private PayReq req;
	Map<String, String> resultunifiedorder;
	private String APPID;
	private MyApplication app;

	public void wxpay() {
		// The installed WeChat API level is compared with a fixed minimum. The else message covers
		// both a missing app and one that is too old.
		boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 0x21020001;
		if (isPaySupported) {
			Toast.makeText(getActivity(), "当前手机支持微信支付", Toast.LENGTH_SHORT).show();
			GetPrepayIdTask getPrepayId = new GetPrepayIdTask();
			getPrepayId.execute();
		} else {
			Toast.makeText(getActivity(), "当前手机未安装微信或版本太低", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Makes no network call: doInBackground returns the map fetched earlier. The task only orders
	 * the progress dialog before building and sending the request on the main thread.
	 */
	private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(getActivity(), "提示:","调起微信支付开始");
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {

			T.show(getActivity(), "欢迎您体验微信支付", Toast.LENGTH_SHORT);

			if (dialog != null) {
				dialog.dismiss();
			}

			// "code" is present because wxpay's caller puts it into the map before this task runs.
			if (result.get("code").equalsIgnoreCase("0000")) {
				if (result.get("prepayid") != null) {
					genPayReq();
					sendPayReq();
				}

			}
		}

		private void sendPayReq() {
			// Registers the app id again right before sending the request.
			msgApi.registerApp(APPID);
			msgApi.sendReq(req);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			return resultunifiedorder;
		}

		/**
		 * Must run before sendPayReq, because req stays null until this method sets it. Each field
		 * is copied from the map key of the same meaning.
		 */
		private void genPayReq() {
			req = new PayReq();
			req.appId = APPID;
			req.partnerId = resultunifiedorder.get("partnerid");
			req.prepayId = resultunifiedorder.get("prepayid");
			req.packageValue = resultunifiedorder.get("package");
			req.nonceStr = resultunifiedorder.get("noncestr");
			req.timeStamp = resultunifiedorder.get("timestamp");
			req.sign = resultunifiedorder.get("sign");
		}
	}
	/*****************支付宝支付******************/
	
	
	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;
	private final String TAG = "AliF2";
	/**
	 * Set when the Alipay result arrives and read later in the dialog's click listener.
	 */
	private String resmsg = "";
	private int code = 0;

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. Its result
	 * string reaches mAliHandler as SDK_PAY_FLAG.
	 */
	public void pay(View v) {
		
		final String payInfo =verifi.getAlipayorderinfo();

		// 异步处理
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(getActivity());
				// 调用支付接口
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mAliHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Handles the Alipay result on the thread that created the fragment.
	 */
	private Handler mAliHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// resultStatus must be numeric text; Integer.valueOf throws on anything else.
				code = Integer.valueOf(resultStatus);

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				Log.i(TAG, "返回码：" + code);
				// 9000 counts as completed and 6001 as cancelled; 4000 and every other code count
				// as failure.
				switch (code) {
				case 9000:
					resmsg = "支付已完成！";
					break;
				case 4000:
					resmsg = "支付失败！";
					break;
				case 6001:
					resmsg = "你取消了支付！";
					break;
				default:
					resmsg = "支付失败！";
					break;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("支付宝支付");
				builder.setMessage("支付结果:" + resmsg);
				builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
					@SuppressLint("NewApi")
					public void onClick(DialogInterface dialog,int which) {
						// A fresh dialog replaces pd for the order-state query started from this
						// button.
						pd = new ProgressDialog(getActivity());
						pd.setTitle("");
						pd.setMessage("加载中,请稍候");
						pd.setCancelable(false);
						pd.setCanceledOnTouchOutside(false);
						pd.show();
						
						if(code==9000){
							// 支付完成后查询结果，并跳转到成功页面
							app = (MyApplication) getActivity().getApplication();
							// Reloads the order stored under "org_order" before the Alipay call,
							// instead of relying on the field.
							verifi = (Netable) app.getObject("org_order");
							Log.i(TAG, "原始订单信息:" + verifi);
							new Thread(){
								public void run() {
									// The server's order state, not the SDK status, decides the
									// final outcome.
									result=conn.getWxOrAliResult(verifi);
									mAliHandler.post(new Runnable() {
										public void run() {
											pd.cancel();
											if(result!=null){
												// State "4" is treated as paid and reported as code
												// 2. Any other state, or no reply, is reported as
												// code 3.
												if(result.getState().equals("4")){
													ValnoZaInterface.response.responseData(2, "支付成功");
													Log.i(TAG, "支付成功，跳转成功页面");
													T.showShort(getActivity(), "支付成功");
													((PayActivity)getActivity()).changeFragment(8, new PayResultF(verifi.getMerinfo().getProductname(), verifi.getPaymoney()));
													// The stored order is removed only after a confirmed
													// payment, so a failed check can be retried with it.
													app.clearObject("org_order");
												}else{
													ValnoZaInterface.response.responseData(3, "支付失败");
													Log.i(TAG, result.getState()+"支付失败，"+3);
													T.showShort(getActivity(), "支付失败，请您重新尝试或选取其他支付方式！");
												}
											}else{
												ValnoZaInterface.response.responseData(3, "网络不给力,请查询支付状态");
												Log.i(TAG, "result is null ，网络不给力，支付状态未知 "+3);
												T.showShort(getActivity(), "网络不给力，您受累了，请重试！");
											}
										};
									});
								};
							}.start();
						}else if(code == 6001){
							pd.cancel();
							ValnoZaInterface.response.responseData(3, resmsg);
							Log.i(TAG, "result is null"+" ----- "+3);
							T.showShort(getActivity(), "客官，你怎么可以残忍的拒绝我/(ㄒoㄒ)/~~~，爱我别走");
						}else{
							pd.cancel();
							ValnoZaInterface.response.responseData(3, resmsg);
							Log.i(TAG, "result is null"+" ----- "+3);
							T.showShort(getActivity(), "支付异常啦。。。。");
							getActivity().finish();
						}
						dialog.dismiss();
					}
				});
			builder.show();
			}
				break;
			// Shows the check result carried in msg.obj.
			case SDK_CHECK_FLAG: {
				Toast.makeText(getActivity(), "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};
}
