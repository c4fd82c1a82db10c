/*
 * The server stand-in's pay paths: paying an order (WsOrderPay), asking whether it is paid
 * (WsOrderPayCheck), paying for an action's item (PayGet), and the UMS pay app's download. No
 * request marks anything paid: only markPaid, which a test calls itself, does.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PaymentRoutes {
	private static final String[] PAY_WAYS = { "", "支付宝", "银联支付", "支付宝网页支付", "银联网页支付", "全民付" };
	/** Orders by their id: session, total, payTypes [{type, name}], paid, and the last payType and tradeNo. */
	public static final Map<Long, JSONObject> orders = new ConcurrentHashMap<Long, JSONObject>();
	/** Payments for actions' items, by trade number: session, actionId, sourceId, zid, payType. */
	public static final Map<String, JSONObject> payments = new ConcurrentHashMap<String, JSONObject>();
	private static final AtomicLong ids = new AtomicLong(880000);

	public static void install() {
		StubServer.route("/weshop/order/WsOrderPay", PaymentRoutes::pay);
		StubServer.route("/weshop/order/WsOrderPayCheck", PaymentRoutes::check);
		StubServer.route("/pay/PayGet", PaymentRoutes::payGet);
		StubServer.route("/umspaysh/upload/QMJF", q -> apk());
		StubServer.route("/pay/cashier", PaymentRoutes::cashier);
	}

	/** A new unpaid order of the session's user, payable the given ways; its id. */
	public static long addOrder(String session, String total, int... payTypes) throws Exception {
		long tid = ids.incrementAndGet();
		JSONArray ways = new JSONArray();
		for (int type : payTypes) {
			ways.put(new JSONObject().put("type", type).put("name", PAY_WAYS[type]));
		}
		orders.put(tid, new JSONObject().put("tid", tid).put("session", session).put("total", total)
				.put("payTypes", ways).put("paid", false));
		return tid;
	}

	public static void markPaid(long tid) throws Exception {
		orders.get(tid).put("paid", true);
	}

	/** The user's orders that TID, or else TIDs (ids with commas), name; null when one is not theirs. */
	private static ArrayList<JSONObject> find(Map<String, String> q) {
		String session = q.get("LoginStr");
		String list = q.getOrDefault("TID", "0").equals("0") ? q.getOrDefault("TIDs", "") : q.get("TID");
		ArrayList<JSONObject> found = new ArrayList<JSONObject>();
		for (String id : list.split(",")) {
			JSONObject order = id.trim().matches("\\d+") ? orders.get(Long.parseLong(id.trim())) : null;
			if (order == null || !order.optString("session").equals(session)) {
				return null;
			}
			found.add(order);
		}
		return found;
	}

	private static JSONObject pay(Map<String, String> q) throws Exception {
		if (StubServer.user(q) == null) {
			return StubServer.fail("请先登录");
		}
		ArrayList<JSONObject> found = find(q);
		if (found == null) {
			return StubServer.fail("订单不存在");
		}
		int type = Integer.parseInt(q.getOrDefault("PayType", "0"));
		double total = 0;
		for (JSONObject order : found) {
			if (order.getBoolean("paid")) {
				return StubServer.fail("订单已支付");
			}
			if (!order.getJSONArray("payTypes").toString().contains("\"type\":" + type + ",")) {
				return StubServer.fail("该订单不支持此支付方式");
			}
			total += Double.parseDouble(order.getString("total"));
		}
		String tradeNo = "T" + ids.incrementAndGet();
		String amount = String.format("%.2f", total);
		for (JSONObject order : found) {
			order.put("payType", type).put("tradeNo", tradeNo);
		}
		String payData;
		if (type == 1) {
			payData = "out_trade_no=\"" + tradeNo + "\"&subject=\"订单支付\"&total_fee=\"" + amount + "\"";
		} else if (type == 3 || type == 4) {
			payData = "http://127.0.0.1:" + StubServer.port() + "/pay/cashier.json?tradeNo=" + tradeNo;
		} else if (type == 5) {
			payData = "UMS|" + amount + "|" + tradeNo;
		} else {
			payData = tradeNo;
		}
		return StubServer.ok(new JSONObject().put("payData", payData).put("notifyData", tradeNo));
	}

	private static JSONObject check(Map<String, String> q) throws Exception {
		ArrayList<JSONObject> found = StubServer.user(q) == null ? null : find(q);
		if (found == null) {
			return StubServer.fail("订单不存在");
		}
		boolean paid = true;
		for (JSONObject order : found) {
			paid &= order.getBoolean("paid");
		}
		return StubServer.ok(new JSONObject().put("paid", paid));
	}

	private static JSONObject payGet(Map<String, String> q) throws Exception {
		if (StubServer.user(q) == null) {
			return StubServer.fail("请先登录");
		}
		String type = q.getOrDefault("PayType", "");
		if (q.getOrDefault("SourceID", "").equals("") || !(type.equals("1") || type.equals("2"))) {
			return StubServer.fail("支付信息不全");
		}
		String tradeNo = "P" + ids.incrementAndGet();
		payments.put(tradeNo, new JSONObject().put("session", q.get("LoginStr")).put("actionId", q.get("ActionID"))
				.put("sourceId", q.get("SourceID")).put("zid", q.get("ZID")).put("payType", type));
		String payData = type.equals("1") ? "out_trade_no=\"" + tradeNo + "\"&subject=\"" + q.get("SourceID") + "\"" : tradeNo;
		return StubServer.ok(new JSONObject().put("payData", payData).put("notifyData", tradeNo));
	}

	/** The web cashier's page of a trade: its orders' total and whether they are paid. */
	private static JSONObject cashier(Map<String, String> q) throws Exception {
		double total = 0;
		boolean paid = true;
		int count = 0;
		for (JSONObject order : orders.values()) {
			if (order.optString("tradeNo").equals(q.get("tradeNo"))) {
				total += Double.parseDouble(order.getString("total"));
				paid &= order.getBoolean("paid");
				count++;
			}
		}
		return count == 0 ? StubServer.fail("交易不存在") : StubServer.ok(new JSONObject().put("amount", String.format("%.2f", total)).put("paid", paid));
	}

	/** A small file in the place of the UMS pay app. */
	private static byte[] apk() {
		byte[] body = new byte[5000];
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) (i * 31);
		}
		return body;
	}
}
