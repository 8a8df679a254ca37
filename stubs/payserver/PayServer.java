/*
 * Stand-in for the payment server (the real one can't be had here). It runs in-process on the JDK's
 * com.sun.net.httpserver at 127.0.0.1 on a free port, for one merchant's merid and md5key, and answers
 * NetConnection's form POSTs with JSON in Netable's field names. Orders are unpaid unless markPaid is called.
 */
package payserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PayServer {
	/** Game cards: a stock name, then its values. */
	private static final String[][] GAME_CARDS = { { "骏网一卡通", "10", "30", "50", "100" }, { "盛大卡", "10", "50", "100" },
			{ "网易一卡通", "15", "30" } };
	private static final int[] RECHARGE_CARDS = { 10, 20, 30, 50, 100, 300, 500 };
	/** Card number prefix, bank name. */
	private static final String[][] BANKS = { { "622202", "中国工商银行" }, { "621700", "中国建设银行" },
			{ "622848", "中国农业银行" }, { "621661", "中国银行" }, { "4", "VISA" }, { "5", "MasterCard" } };

	private final HttpServer http;
	private final String merid, md5key;
	private final AtomicInteger nextOrder = new AtomicInteger(100001);
	private final Set<String> orders = Collections.synchronizedSet(new HashSet<String>());
	private final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());

	public PayServer(String merid, String md5key) throws IOException {
		this.merid = merid;
		this.md5key = md5key;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public String address() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	public void markPaid(String orderid) {
		paid.add(orderid);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String call = exchange.getRequestURI().getPath().substring(1);
		String body;
		if (call.equals("agreement")) {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			body = "<html><body><h3>支付服务协议</h3><p>商户 " + query.get("merid") + " 渠道 " + query.get("paychannel")
					+ " 类型 " + query.get("type") + ":付款即表示您同意本协议。</p></body></html>";
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		} else {
			body = new Gson().toJson(answer(call, parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private Map<String, Object> answer(String call, Map<String, String> in) {
		if (!merid.equals(in.get("merid"))) {
			return error("1003", "商户不存在");
		}
		Map<String, Object> out = new HashMap<>();
		out.put("code", "0000");
		String orderid = in.get("orderid");
		double paymoney = Double.parseDouble(in.get("paymoney"));
		switch (call) {
		case "quickPayment":
			out.put("orderid", newOrder());
			break;
		case "debitPhonecode":
		case "creditPhonecode":
			if (!orders.contains(orderid)) {
				return error("1001", "订单不存在:" + orderid);
			}
			if (call.equals("creditPhonecode") && (!in.containsKey("validthru") || !in.containsKey("cvv2"))) {
				return error("1005", "信用卡需有效期与安全码");
			}
			out.put("orderid", orderid);
			out.put("bankname", bankname(in.get("card")));
			break;
		case "playNumber":
		case "rechargeNumber":
			if (!md5("merid=" + merid + "&paymoney=" + in.get("paymoney") + md5key).equals(in.get("mac"))) {
				return error("1002", "签名错误");
			}
			List<Object> offered = new ArrayList<>();
			if (call.equals("playNumber")) {
				for (String[] card : GAME_CARDS) {
					for (int i = 1; i < card.length; i++) {
						if (Integer.parseInt(card[i]) >= paymoney) {
							offered.add(Map.of("stockname", card[0], "quotavalue", Integer.parseInt(card[i])));
						}
					}
				}
			} else {
				for (int value : RECHARGE_CARDS) {
					if (value >= paymoney) {
						offered.add(String.valueOf(value));
					}
				}
			}
			out.put(call.equals("playNumber") ? "gamecardtype" : "phonecardmoney", offered);
			break;
		case "thirdPartyPayOrders":
			orderid = newOrder();
			out.put("orderid", orderid);
			if ("5".equals(in.get("paytype"))) {
				Map<String, String> info = new HashMap<>();
				info.put("appid", "wx" + merid);
				info.put("partnerid", merid);
				info.put("prepayid", "wx" + orderid);
				info.put("package", "Sign=WXPay");
				info.put("noncestr", md5(orderid + System.nanoTime()));
				info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				info.put("sign", md5("appid=" + info.get("appid") + "&noncestr=" + info.get("noncestr") + "&package=Sign=WXPay&partnerid="
						+ merid + "&prepayid=" + info.get("prepayid") + "&timestamp=" + info.get("timestamp") + "&key=" + md5key).toUpperCase());
				out.put("merid", merid);
				out.put("wechatpayorderinfo", info);
			} else {
				String info = "partner=\"" + merid + "\"&out_trade_no=\"" + orderid + "\"&total_fee=\"" + in.get("paymoney") + "\"";
				out.put("mchId", merid);
				out.put("alipayorderinfo", info + "&sign=\"" + md5(info + md5key) + "\"");
			}
			break;
		case "scanCodePayment":
			out.put("message", address() + "scan?paytype=" + in.get("paytype") + "&orderid=" + newOrder());
			break;
		case "getWxOrAliResult":
			out.put("state", paid.contains(orderid) ? "4" : "1");
			break;
		default:
			return error("1004", "未知接口:" + call);
		}
		return out;
	}

	private String newOrder() {
		String orderid = String.valueOf(nextOrder.getAndIncrement());
		orders.add(orderid);
		return orderid;
	}

	private static String bankname(String card) {
		for (String[] bank : BANKS) {
			if (card.startsWith(bank[0])) {
				return bank[1];
			}
		}
		return "银联卡";
	}

	private static Map<String, Object> error(String code, String message) {
		Map<String, Object> out = new HashMap<>();
		out.put("code", code);
		out.put("message", message);
		return out;
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : form == null ? new String[0] : form.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return fields;
	}

	private static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
