/*
 * The server stand-in's pay paths: paying an order (WsOrderPay), asking whether it is paid
 * (WsOrderPayCheck), paying for an action's item (PayGet), and the UMS pay app's download. The
 * orders are those of the one store, OrdersCouponsRoutes; paid, an order waits to be shipped
 * (state 4). No request marks anything paid: only markPaid, which a test calls itself, does.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PaymentRoutes {
	private static final String[] PAY_WAYS = { "", "支付宝", "银联支付", "支付宝网页支付", "银联网页支付", "全民付" };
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

	/** The pay ways of those types: [{type, name}]. */
	public static JSONArray ways(int... payTypes) throws Exception {
		JSONArray ways = new JSONArray();
		for (int type : payTypes) {
			ways.put(new JSONObject().put("type", type).put("name", PAY_WAYS[type]));
		}
		return ways;
	}

	/** A new unpaid order of the session's user, of one line at that total, payable the given ways; its id. */
	public static long addOrder(String session, String total, int... payTypes) throws Exception {
		JSONArray items = new JSONArray().put(new JSONObject().put("itemId", 0).put("name", "订单").put("brief", "")
				.put("price", Double.parseDouble(total)).put("imageUrl", "").put("quantity", 1));
		return OrdersCouponsRoutes.add(Collections.singletonMap("LoginStr", session), new JSONObject().put("shopName", "")
				.put("toUid", 0).put("state", 3).put("items", items).put("mailFee", 0).put("payTypes", ways(payTypes)));
	}

	/** An order of the one store (OrdersCouponsRoutes), whoever's it is; null when there is none. */
	public static JSONObject order(long tid) {
		for (JSONObject order : OrdersCouponsRoutes.all()) {
			if (order.optLong("id") == tid) {
				return order;
			}
		}
		return null;
	}

	/** Paid: the order waits to be shipped. */
	public static void markPaid(long tid) throws Exception {
		order(tid).put("state", 4);
	}

	private static boolean paid(JSONObject order) {
		return order.optInt("state") >= 4 && order.optInt("state") <= 6;
	}

	/** The user's orders that TID, or else TIDs (ids with commas), name; null when one is not theirs. */
	private static ArrayList<JSONObject> find(Map<String, String> q) throws Exception {
		String list = q.getOrDefault("TID", "0").equals("0") ? q.getOrDefault("TIDs", "") : q.get("TID");
		List<JSONObject> mine = OrdersCouponsRoutes.orders(q);
		ArrayList<JSONObject> found = new ArrayList<JSONObject>();
		for (String id : list.split(",")) {
			JSONObject order = id.trim().matches("\\d+") ? order(Long.parseLong(id.trim())) : null;
			if (order == null || !mine.contains(order)) {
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
			if (order.optInt("state") != 3) {
				return StubServer.fail(paid(order) ? "订单已支付" : "订单已取消");
			}
			if (!String.valueOf(order.optJSONArray("payTypes")).contains("\"type\":" + type + ",")) {
				return StubServer.fail("该订单不支持此支付方式");
			}
			total += OrdersCouponsRoutes.total(order, true);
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
			paid &= paid(order);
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
		for (JSONObject order : OrdersCouponsRoutes.all()) {
			if (order.optString("tradeNo").equals(q.get("tradeNo"))) {
				total += OrdersCouponsRoutes.total(order, true);
				paid &= paid(order);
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
