/*
 * Each call builds a form from the order's merid and paymoney plus its own name-value pairs. It
 * posts the form to the server address with the call name appended and parses the JSON reply into
 * a Netable. Any failure is printed and becomes null, whether from a null value, a refused
 * connection, an HTTP error status or unreadable JSON, so callers must treat null as no answer.
 * Both timeouts are fixed per instance and used on every request.
 */
package com.valnoza.sdk.net;

import android.content.Context;

import com.google.gson.Gson;
import com.valnoza.sdk.entities.Netable;
import com.valnoza.sdk.util.DataManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 与支付服务器的通讯:表单POST到 服务器地址+接口名,返回的JSON解析为Netable;连不上时返回null
 */
public class NetConnection {
	private int connectTimeout;
	private int readTimeout;

	public NetConnection(Context context, int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/** 快捷支付下单,flag 1:信用卡,2:储蓄卡 */
	public Netable quickPayment(Netable verifi, String flag) {
		return post("quickPayment", verifi, "flag", flag);
	}

	/** 储蓄卡获取短信验证码 */
	public Netable debitPhonecode(Netable verifi, String orderid, String card, String idcard, String name, String phone) {
		return post("debitPhonecode", verifi, "orderid", orderid, "card", card, "idcard", idcard, "name", name, "phone", phone);
	}

	/** 信用卡获取短信验证码 */
	public Netable creditPhonecode(Netable verifi, String orderid, String card, String idcard, String name, String phone,
			String validthru, String cvv2) {
		return post("creditPhonecode", verifi, "orderid", orderid, "card", card, "idcard", idcard, "name", name, "phone", phone,
				"validthru", validthru, "cvv2", cvv2);
	}

	/** 游戏点卡类型与面值 */
	public Netable playNumber(Netable verifi, String mac) {
		return post("playNumber", verifi, "mac", mac);
	}

	/** 充值卡面值 */
	public Netable rechargeNumber(Netable verifi, String mac) {
		return post("rechargeNumber", verifi, "mac", mac);
	}

	/** 第三方下单,paytype 5:微信,6:支付宝 */
	public Netable thirdPartyPayOrders(Netable verifi, String paytype) {
		return post("thirdPartyPayOrders", verifi, "paytype", paytype);
	}

	/** 扫码支付,paytype 5:微信,6:支付宝 */
	public Netable scanCodePayment(Netable verifi, String paytype) {
		return post("scanCodePayment", verifi, "paytype", paytype);
	}

	/** 微信或支付宝订单的支付状态 */
	public Netable getWxOrAliResult(Netable verifi) {
		return post("getWxOrAliResult", verifi, "orderid", verifi.getOrderid());
	}

	/**
	 * fields alternate name and value: ("orderid", "A1", "flag", "2") adds &orderid=A1&flag=2.
	 * Names are appended as they are and only values are encoded. An odd count runs past the array
	 * end and so returns null.
	 */
	private Netable post(String call, Netable verifi, String... fields) {
		try {
			// URLEncoder writes non-ASCII text as UTF-8 percent escapes, so 月卡 becomes
			// %E6%9C%88%E5%8D%A1, while 30.00 stays unchanged.
			StringBuilder form = new StringBuilder("merid=" + URLEncoder.encode(verifi.getMerinfo().getMerid(), "UTF-8")
					+ "&paymoney=" + URLEncoder.encode(verifi.getPaymoney(), "UTF-8"));
			for (int i = 0; i < fields.length; i += 2) {
				form.append("&").append(fields[i]).append("=").append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(DataManager.server + call).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			// setDoOutput makes HttpURLConnection send a POST. The body is written before
			// getInputStream, which then waits up to readTimeout for the reply.
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			return new Gson().fromJson(new InputStreamReader(conn.getInputStream(), "UTF-8"), Netable.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
