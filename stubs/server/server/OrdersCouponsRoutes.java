/*
 * Stand-in for the app's server, its part for my orders, logistics and coupons: each user's orders
 * and coupons are kept in memory, seeded from data/orders.json and data/coupons.json when the user
 * first asks. An order's state is the FilterType of the list that shows it: 3 to pay, 4 to ship,
 * 5 to receive, 6 to review (the user center's filter 8), 7 cancelled. These orders are the stand-in's one store of orders: the
 * buy paths (CartOrderRoutes) add to it, the pay paths (PaymentRoutes) pay from it and the user
 * center (ShopUserRoutes) counts it.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OrdersCouponsRoutes {
	private static final Map<String, List<JSONObject>> orders = new ConcurrentHashMap<String, List<JSONObject>>();
	private static final Map<String, JSONObject> coupons = new ConcurrentHashMap<String, JSONObject>();
	private static int nextId = 1000;

	public static void install() {
		StubServer.route("/weshop/order/wsmyorderlist", OrdersCouponsRoutes::orderList);
		StubServer.route("/weshop/order/wsorderdetail", OrdersCouponsRoutes::orderDetail);
		StubServer.route("/weshop/order/WsOrderAction", OrdersCouponsRoutes::orderAction);
		StubServer.route("/weshop/order/wsorderlogistics", OrdersCouponsRoutes::logistics);
		StubServer.route("/weshop/coupon/wsusercouponlist", OrdersCouponsRoutes::couponList);
		StubServer.route("/weshop/coupon/WsAcceptCoupon", q -> answerOffer(q, true));
		StubServer.route("/weshop/coupon/WsRejectCoupon", q -> answerOffer(q, false));
		StubServer.route("/weshop/coupon/WsDrawCoupon", OrdersCouponsRoutes::drawCoupon);
	}

	/** The orders of the request's user, newest first; null without a session. */
	public static synchronized List<JSONObject> orders(Map<String, String> query) throws Exception {
		JSONObject user = StubServer.user(query);
		if (user == null) {
			return null;
		}
		String key = user.optString("username");
		if (!orders.containsKey(key)) {
			JSONObject seed = StubServer.data("orders");
			JSONArray cycle = seed.getJSONArray("cycle");
			JSONArray shops = seed.getJSONArray("shops");
			JSONArray goods = seed.getJSONArray("goods");
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = 0; i < seed.getInt("count"); i++) {
				JSONObject shop = shops.getJSONObject(i % shops.length());
				JSONArray items = new JSONArray();
				for (int k = 0; k < 1 + i % 2; k++) {
					items.put(new JSONObject(goods.getJSONObject((i + k) % goods.length()).toString()).put("quantity", 1 + (i + k) % 3));
				}
				list.add(0, new JSONObject().put("id", ++nextId).put("shopName", shop.getString("name")).put("toUid", shop.getLong("uid"))
						.put("state", cycle.getInt(i % cycle.length())).put("items", items).put("date", java.time.LocalDate.of(2026, 5, 10).plusDays(i).toString()));
			}
			orders.put(key, list);
		}
		return orders.get(key);
	}

	private static List<JSONObject> objects(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject find(List<JSONObject> list, Map<String, String> query) {
		for (JSONObject order : list) {
			if (String.valueOf(order.optInt("id")).equals(query.get("OID"))) {
				return order;
			}
		}
		return null;
	}

	static double total(JSONObject order, boolean withMail) throws Exception {
		double total = withMail ? order.optDouble("mailFee", StubServer.data("orders").getDouble("mailFee")) - order.optDouble("discount", 0) : 0;
		JSONArray items = order.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			total += items.getJSONObject(i).getDouble("price") * items.getJSONObject(i).getInt("quantity");
		}
		return total;
	}

	private static JSONObject money(double value) throws Exception {
		return new JSONObject().put("value", String.format("%.2f", value));
	}

	private static JSONObject action(String title, int type, String param) throws Exception {
		return new JSONObject().put("title", title).put("actionType", type).put("actionParam", param);
	}

	private static JSONObject orderList(Map<String, String> query) throws Exception {
		List<JSONObject> list = orders(query);
		if (list == null) {
			return StubServer.fail("请先登录");
		}
		String filter = query.getOrDefault("FilterType", "0");
		// The user center's filters: 8 lists the orders to review (state 6), 6 the refunds (no state here).
		filter = filter.equals("8") ? "6" : filter.equals("6") ? "refund" : filter;
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		JSONObject states = StubServer.data("orders").getJSONObject("states");
		JSONArray answer = new JSONArray();
		int index = 0;
		for (JSONObject order : list) {
			int state = order.getInt("state");
			if (!filter.equals("0") && !filter.equals(String.valueOf(state)) || index++ < (page - 1) * size || answer.length() >= size) {
				continue;
			}
			int id = order.getInt("id");
			JSONArray items = new JSONArray();
			for (JSONObject item : objects(order.getJSONArray("items"))) {
				items.put(new JSONObject().put("orderId", id).put("itemId", item.getLong("itemId")).put("name", item.getString("name"))
						.put("imageUrl", item.getString("imageUrl")));
			}
			JSONArray actions = new JSONArray();
			if (state == 3) {
				actions.put(action("取消订单", 244, "OID=" + id));
			} else if (state == 5 || state == 6) {
				actions.put(action("查看物流", 234, "OID=" + id));
				if (state == 5) {
					actions.put(action("确认收货", 246, ""));
				}
			}
			answer.put(new JSONObject().put("id", id).put("shopName", order.getString("shopName")).put("statusText", states.getString(String.valueOf(state)))
					.put("totalPrice", money(total(order, true))).put("toUid", order.getLong("toUid")).put("items", items).put("actions", actions));
		}
		return StubServer.ok(new JSONObject().put("orders", answer));
	}

	private static JSONObject orderDetail(Map<String, String> query) throws Exception {
		List<JSONObject> list = orders(query);
		JSONObject order = list == null ? null : find(list, query);
		if (order == null) {
			return StubServer.fail("订单不存在");
		}
		JSONObject states = StubServer.data("orders").getJSONObject("states");
		JSONArray items = new JSONArray();
		int count = 0;
		for (JSONObject item : objects(order.getJSONArray("items"))) {
			count += item.getInt("quantity");
			items.put(new JSONObject().put("orderId", order.getInt("id")).put("itemId", item.getLong("itemId")).put("name", item.getString("name"))
					.put("brief", item.getString("brief")).put("imageUrl", item.getString("imageUrl")).put("quantity", item.getInt("quantity"))
					.put("price", money(item.getDouble("price"))).put("flag", order.getInt("state") == 7 ? "已取消" : "")
					.put("product", action(item.getString("name"), 10, "").put("data", "/page/item?ItemId=" + item.getLong("itemId"))));
		}
		ShopExtrasRoutes.addLineActions(order, items);
		items.put(new JSONObject());
		double mailFee = order.optDouble("mailFee", StubServer.data("orders").getDouble("mailFee"));
		return StubServer.ok(new JSONObject().put("items", items)
				.put("summary", new JSONObject().put("quantity", "共" + count + "件商品").put("money", String.format("商品金额：¥%.2f", total(order, false)))
						.put("mailFee", String.format("运费：¥%.2f", mailFee)))
				.put("totals", new JSONObject().put("total", String.format("实付款：¥%.2f", total(order, true)))
						.put("totalNote", "订单号：" + order.getInt("id") + "  " + states.getString(String.valueOf(order.getInt("state"))))));
	}

	/** 244 cancels an order not yet paid; 246 confirms the receipt of a shipped one, to its seller. */
	private static synchronized JSONObject orderAction(Map<String, String> query) throws Exception {
		List<JSONObject> list = orders(query);
		JSONObject order = list == null ? null : find(list, query);
		if (order == null) {
			return StubServer.fail("订单不存在");
		}
		String type = query.getOrDefault("ActionType", "");
		if (type.equals("244") && order.getInt("state") == 3) {
			order.put("state", 7);
		} else if (type.equals("246") && order.getInt("state") == 5) {
			if (!String.valueOf(order.getLong("toUid")).equals(query.get("toUID"))) {
				return StubServer.fail("收款卖家不符");
			}
			order.put("state", 6);
		} else {
			return StubServer.fail("该订单当前不能进行此操作");
		}
		return StubServer.ok(new JSONObject());
	}

	/** A package of a shipped order: one package for each of its lines. */
	private static JSONObject logistics(Map<String, String> query) throws Exception {
		List<JSONObject> list = orders(query);
		JSONObject order = list == null ? null : find(list, query);
		if (order == null) {
			return StubServer.fail("订单不存在");
		}
		int state = order.getInt("state");
		if (state != 5 && state != 6) {
			return StubServer.fail("该订单还没有发货");
		}
		int id = order.getInt("id");
		int count = order.getJSONArray("items").length();
		int number = Integer.parseInt(query.getOrDefault("PackageNo", "1"));
		if (number < 1 || number > count) {
			return StubServer.fail("包裹不存在");
		}
		JSONObject seed = StubServer.data("orders");
		JSONArray packages = new JSONArray();
		for (int k = 1; k <= count; k++) {
			packages.put(action("包裹" + k, 0, "OID=" + id + "&PackageNo=" + k));
		}
		JSONArray traces = new JSONArray();
		JSONArray texts = seed.getJSONArray("traces");
		for (int i = 0; i < texts.length(); i++) {
			traces.put(new JSONObject().put("time", order.getString("date") + " " + (9 + 3 * i) + ":00").put("text", texts.getString(i)));
		}
		if (state == 6) {
			traces.put(new JSONObject().put("time", order.getString("date") + " 20:00").put("text", seed.getString("signed")));
		}
		JSONArray carriers = seed.getJSONArray("carriers");
		return StubServer.ok(new JSONObject().put("packages", packages).put("company", carriers.getString((id + number) % carriers.length()))
				.put("waybill", "YD" + (id * 100 + number)).put("traces", traces));
	}

	/** The request's user's coupons: owned, offers (each with its log id) and the codes drawn. */
	public static synchronized JSONObject coupons(Map<String, String> query) throws Exception {
		JSONObject user = StubServer.user(query);
		if (user == null) {
			return null;
		}
		String key = user.optString("username");
		if (!coupons.containsKey(key)) {
			JSONObject seed = StubServer.data("coupons");
			JSONArray offers = seed.getJSONArray("offers");
			for (int i = 0; i < offers.length(); i++) {
				offers.getJSONObject(i).put("id", ++nextId);
			}
			JSONArray owned = seed.getJSONArray("owned");
			for (int i = 0; i < owned.length(); i++) {
				owned.getJSONObject(i).put("id", ++nextId);
			}
			coupons.put(key, new JSONObject().put("owned", owned).put("offers", offers).put("drawn", new JSONArray()));
		}
		return coupons.get(key);
	}

	private static JSONObject coupon(JSONObject stored, boolean offered) throws Exception {
		JSONObject coupon = new JSONObject().put("type", stored.getInt("type")).put("id", offered ? stored.getInt("id") : 0)
				.put("title", stored.getString("title")).put("note", stored.optString("note")).put("startDate", stored.optString("startDate"))
				.put("endDate", stored.optString("endDate")).put("hasDateRange", stored.has("startDate") && stored.has("endDate"))
				.put("info", stored.has("info") ? new JSONObject().put("text", stored.getString("info")) : null).put("usedCount", stored.optInt("usedCount"))
				.put("totalCount", stored.optInt("totalCount"));
		return stored.has("badge") ? coupon.put("badge", new JSONObject().put("value", stored.getString("badge"))) : coupon;
	}

	/** ft=-2: all of them, offers first; otherwise a page of those owned, with the offers on page 1. */
	private static JSONObject couponList(Map<String, String> query) throws Exception {
		JSONObject mine = coupons(query);
		if (mine == null) {
			return StubServer.fail("请先登录");
		}
		synchronized (OrdersCouponsRoutes.class) {
			JSONArray owned = mine.getJSONArray("owned");
			JSONArray offers = new JSONArray();
			for (JSONObject offer : objects(mine.getJSONArray("offers"))) {
				offers.put(coupon(offer, true));
			}
			JSONArray list = new JSONArray();
			if ("-2".equals(query.get("ft"))) {
				list = offers;
				for (JSONObject each : objects(owned)) {
					list.put(coupon(each, false));
				}
				return StubServer.ok(new JSONObject().put("coupons", list));
			}
			int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
			int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
			for (int i = (page - 1) * size; i < Math.min(owned.length(), page * size); i++) {
				list.put(coupon(owned.getJSONObject(i), false));
			}
			return StubServer.ok(new JSONObject().put("coupons", list).put("extraCoupons", page == 1 ? offers : new JSONArray())
					.put("page", new JSONObject().put("currentPage", page).put("lastPage", Math.max(1, (owned.length() + size - 1) / size))));
		}
	}

	/** Accepting moves the offered coupon to those owned; rejecting drops it. */
	private static JSONObject answerOffer(Map<String, String> query, boolean accept) throws Exception {
		JSONObject mine = coupons(query);
		if (mine == null) {
			return StubServer.fail("请先登录");
		}
		synchronized (OrdersCouponsRoutes.class) {
			JSONArray offers = mine.getJSONArray("offers");
			for (int i = 0; i < offers.length(); i++) {
				if (String.valueOf(offers.getJSONObject(i).getInt("id")).equals(query.get("logId"))) {
					JSONObject offer = (JSONObject) offers.remove(i);
					if (accept) {
						mine.getJSONArray("owned").put(offer);
					}
					return StubServer.ok(new JSONObject());
				}
			}
		}
		return StubServer.fail("优惠券不存在或已处理");
	}

	/** A code gives its coupon once to each user. */
	private static JSONObject drawCoupon(Map<String, String> query) throws Exception {
		JSONObject mine = coupons(query);
		if (mine == null) {
			return StubServer.fail("请先登录");
		}
		String key = query.getOrDefault("key", "").trim();
		JSONObject codes = StubServer.data("coupons").getJSONObject("codes");
		if (!codes.has(key)) {
			return StubServer.fail("优惠码无效");
		}
		synchronized (OrdersCouponsRoutes.class) {
			JSONArray drawn = mine.getJSONArray("drawn");
			for (int i = 0; i < drawn.length(); i++) {
				if (drawn.getString(i).equals(key)) {
					return StubServer.fail("该优惠码已领取过");
				}
			}
			drawn.put(key);
			mine.getJSONArray("owned").put(codes.getJSONObject(key).put("id", ++nextId));
		}
		return StubServer.ok(new JSONObject().put("coupon", coupon(codes.getJSONObject(key), false)));
	}

	/** Adds an order to the user's orders, first, and gives it its id and date. */
	public static synchronized long add(Map<String, String> query, JSONObject order) throws Exception {
		List<JSONObject> list = orders(query);
		order.put("id", ++nextId).put("date", java.time.LocalDate.now().toString());
		list.add(0, order);
		return nextId;
	}

	/** The orders of every user. */
	public static synchronized List<JSONObject> all() {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (List<JSONObject> list : orders.values()) {
			all.addAll(list);
		}
		return all;
	}
}
