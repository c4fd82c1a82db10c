/*
 * Stand-in for the app's server, its part for buying: the buy page of a product's SKU, its quote
 * for a receiver and its submit; each user's cart, its shipping per seller and its checkout. The
 * products are those of data/lists.json ("&ItemID=n"); their SKUs (n*100+1, n*100+2), stock and
 * sellers come from data/cart_order.json. A submit puts one unpaid order for each seller into the
 * one store of orders (OrdersCouponsRoutes); a coupon that took something off leaves the user's
 * coupons. Each user's cart starts with the lines of data/cart_order.json ("cart"); addToCart,
 * which a test calls itself, adds to it.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CartOrderRoutes {
	/** What is left of each SKU, by its id; its seed stock until it is first asked for. */
	private static final Map<Long, Integer> stock = new HashMap<Long, Integer>();
	/** Each user's cart by username: {cartId, lines [{skuId, count}]}. */
	private static final Map<String, JSONObject> carts = new HashMap<String, JSONObject>();
	/** The order identities handed to the users and not used yet; a submit uses one up. */
	private static final Set<String> identities = new HashSet<String>();
	private static int counter = 1000;

	public static void install() {
		StubServer.route("/weshop/order/WsOrderConfirm", q -> answer(q, CartOrderRoutes::confirm));
		StubServer.route("/weshop/order/WsOrderPrice", q -> answer(q, CartOrderRoutes::price));
		StubServer.route("/weshop/order/WsOrderSubmit", q -> answer(q, CartOrderRoutes::submit));
		StubServer.route("/weshop/order/WsOrderCart", q -> answer(q, CartOrderRoutes::cart));
		StubServer.route("/weshop/order/WsOrderCartYunfeiCalculator", q -> answer(q, CartOrderRoutes::cartShipping));
		StubServer.route("/weshop/order/WsOrderCartSubmit", q -> answer(q, CartOrderRoutes::cartSubmit));
	}

	private interface Path {
		JSONObject answer(Map<String, String> q, JSONObject user) throws Exception;
	}

	/** A path's answer for the request's user, one request at a time; a refusal's message as failure. */
	private static synchronized JSONObject answer(Map<String, String> q, Path path) throws Exception {
		JSONObject user = StubServer.user(q);
		try {
			return StubServer.ok(path.answer(q, check(user, "请先登录")));
		} catch (IllegalStateException refused) {
			return StubServer.fail(refused.getMessage());
		}
	}

	private static <T> T check(T value, String refusal) {
		if (value == null || Boolean.FALSE.equals(value)) {
			throw new IllegalStateException(refusal);
		}
		return value;
	}

	/** Puts count of a SKU in the session's user's cart. */
	public static synchronized void addToCart(String session, long skuId, int count) throws Exception {
		JSONObject line = check(line(skuId, count), "no SKU " + skuId);
		check(count >= 1 && count <= stock.get(skuId), "not so many");
		cartOf(StubServer.users.get(session)).getJSONArray("lines").put(new JSONObject().put("skuId", skuId).put("count", line.getInt("count")));
	}

	/** What is left of a SKU; 0 when there is none. */
	public static synchronized int stock(long skuId) throws Exception {
		return line(skuId, 1) == null ? 0 : stock.get(skuId);
	}

	private static JSONObject money(double value) throws Exception {
		return new JSONObject().put("value", String.format("%.2f", value));
	}

	private static long number(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/** A line of count of a SKU: its product, the SKU and the seller; null when there is none. */
	private static JSONObject line(long skuId, int count) throws Exception {
		JSONObject seed = StubServer.data("cart_order");
		JSONArray products = StubServer.data("lists").getJSONArray("products");
		JSONArray sellers = seed.getJSONArray("sellers");
		JSONArray skus = seed.getJSONArray("skus");
		long itemId = skuId / 100;
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			for (int k = 0; k < skus.length() && product.getJSONObject("action").getString("actionParam").equals("&ItemID=" + itemId); k++) {
				if (itemId * 100 + skus.getJSONObject(k).getInt("suffix") == skuId) {
					stock.putIfAbsent(skuId, skus.getJSONObject(k).getInt("stock"));
					return new JSONObject().put("itemId", itemId).put("skuId", skuId).put("count", count).put("title", product.getString("title"))
							.put("skuName", skus.getJSONObject(k).getString("name")).put("imageUrl", product.getJSONArray("images").getString(0))
							.put("price", Double.parseDouble(product.getJSONObject("price").getString("text").replace("¥", "")))
							.put("seller", sellers.getJSONObject((int) ((itemId - 1) % sellers.length())));
				}
			}
		}
		return null;
	}

	/** The goods of a seller's lines, each checked against what is left of its SKU. */
	private static double goods(List<JSONObject> lines) throws Exception {
		double goods = 0;
		for (JSONObject line : lines) {
			check(line.getInt("count") >= 1 && line.getInt("count") <= stock.get(line.getLong("skuId")), "库存不足：" + line.getString("title"));
			goods += line.getDouble("price") * line.getInt("count");
		}
		return goods;
	}

	/** The user's address of that id, or for -1 the default one (else the first); null when there is none. */
	private static JSONObject receiver(JSONObject user, long id) {
		JSONObject found = null;
		synchronized (AddressesRoutes.class) {
			for (JSONObject address : AddressesRoutes.addresses.getOrDefault(user.optString("username"), new ArrayList<JSONObject>())) {
				if (id < 0 && (found == null || address.optBoolean("isDefault")) || address.optInt("id") == id) {
					found = address;
				}
			}
		}
		return found;
	}

	/** A seller's shipping of goods worth that much to a receiver: {code, message, fee}; code -1 where it doesn't deliver. */
	private static JSONObject shipping(JSONObject seller, double goods, JSONObject receiver) throws Exception {
		boolean home = receiver.optInt("provinceId") == seller.getInt("province");
		if (!home && seller.optBoolean("homeOnly")) {
			return new JSONObject().put("code", -1).put("message", "该地区暂不配送").put("fee", money(0));
		}
		if (goods >= seller.getDouble("freeOver")) {
			return new JSONObject().put("code", 0).put("message", String.format("满%.0f元包邮", seller.getDouble("freeOver"))).put("fee", money(0));
		}
		return new JSONObject().put("code", 1).put("message", home ? "同省快递" : "跨省快递").put("fee", money(seller.getDouble(home ? "localFee" : "remoteFee")));
	}

	/** The seller's own discount on goods worth that much. */
	private static double promotion(JSONObject seller, double goods) throws Exception {
		return seller.has("promoOver") && goods >= seller.getDouble("promoOver") ? seller.getDouble("promoOff") : 0;
	}

	/** The user's coupons the seller takes: types 1 (above a threshold) and 3 (a sum), of the seller or of all. */
	private static List<JSONObject> coupons(Map<String, String> q, JSONObject seller) throws Exception {
		List<JSONObject> usable = new ArrayList<JSONObject>();
		synchronized (OrdersCouponsRoutes.class) {
			JSONArray owned = OrdersCouponsRoutes.coupons(q).getJSONArray("owned");
			for (int i = 0; i < owned.length(); i++) {
				JSONObject coupon = owned.getJSONObject(i);
				if (coupon.getInt("type") % 2 == 1 && coupon.optLong("seller", seller.getLong("uid")) == seller.getLong("uid")) {
					usable.add(coupon);
				}
			}
		}
		return usable;
	}

	private static JSONObject couponItem(JSONObject coupon) throws Exception {
		return new JSONObject().put("type", coupon.getInt("type")).put("id", coupon.getInt("id")).put("title", coupon.getString("title"))
				.put("amount", money(Double.parseDouble(coupon.getString("badge")))).put("threshold", money(Double.parseDouble(coupon.optString("threshold", "0"))));
	}

	/** What a coupon takes off: type 1 its sum when the goods are above its threshold, type 3 its sum up to all there is to pay. */
	private static double couponOff(JSONObject coupon, double goods, double fee) throws Exception {
		double amount = Double.parseDouble(coupon.getString("badge"));
		if (coupon.getInt("type") == 1) {
			return goods > Double.parseDouble(coupon.getString("threshold")) ? amount : 0;
		}
		return Math.min(amount, goods + fee);
	}

	private static String identity() {
		identities.add("OI" + (++counter));
		return "OI" + counter;
	}

	/** The freight and the seller's discount of goods worth that much sent to the receiver. */
	private static JSONObject quote(JSONObject answer, JSONObject seller, double goods, JSONObject receiver) throws Exception {
		JSONObject shipping = shipping(seller, goods, receiver);
		return answer.put("freight", new JSONObject().put("type", shipping.getInt("code")).put("fee", shipping.get("fee")))
				.put("discount", new JSONObject().put("amount", money(promotion(seller, goods))));
	}

	private static JSONObject cartOf(JSONObject user) throws Exception {
		if (!carts.containsKey(user.getString("username"))) {
			carts.put(user.getString("username"), new JSONObject().put("cartId", "C" + (++counter)).put("lines", StubServer.data("cart_order").getJSONArray("cart")));
		}
		return carts.get(user.getString("username"));
	}

	/** Lines by seller, in the order they came. */
	private static Map<Long, List<JSONObject>> groups(List<JSONObject> lines) throws Exception {
		Map<Long, List<JSONObject>> groups = new LinkedHashMap<Long, List<JSONObject>>();
		for (JSONObject line : lines) {
			groups.computeIfAbsent(line.getJSONObject("seller").getLong("uid"), k -> new ArrayList<JSONObject>()).add(line);
		}
		return groups;
	}

	private static List<JSONObject> cartLines(JSONObject user) throws Exception {
		List<JSONObject> lines = new ArrayList<JSONObject>();
		JSONArray cart = cartOf(user).getJSONArray("lines");
		for (int i = 0; i < cart.length(); i++) {
			lines.add(line(cart.getJSONObject(i).getLong("skuId"), cart.getJSONObject(i).getInt("count")));
		}
		return lines;
	}

	/** The buy page of "ItemID", "SkuID" and "BuyCount": the SKU, the default receiver with its quote, the coupons. */
	private static JSONObject confirm(Map<String, String> q, JSONObject user) throws Exception {
		JSONObject line = line(number(q.get("SkuID")), (int) number(q.get("BuyCount")));
		check(line != null && line.getLong("itemId") == number(q.get("ItemID")), "商品不存在");
		double goods = goods(Collections.singletonList(line));
		JSONObject seller = line.getJSONObject("seller");
		JSONObject receiver = receiver(user, -1);
		JSONArray coupons = new JSONArray().put(new JSONObject().put("type", 0).put("id", -1).put("title", "不使用优惠券"));
		for (JSONObject coupon : coupons(q, seller)) {
			coupons.put(couponItem(coupon));
		}
		JSONObject orderInfo = new JSONObject().put("hasReceiver", receiver != null).put("receiver", receiver).put("coupons", coupons)
				.put("orderIdentity", identity()).put("sellers", new JSONArray().put(new JSONObject().put("uid", seller.get("uid")).put("shopUid", seller.get("shopUid"))))
				.put("action", new JSONObject().put("title", seller.getString("name")).put("actionType", 200010).put("actionParam", "&shopId=" + seller.get("shopUid")));
		JSONObject answer = new JSONObject().put("orderInfo", orderInfo).put("buyInfo", new JSONObject().put("price", money(line.getDouble("price")))
				.put("buyCount", line.getInt("count")).put("stock", stock.get(line.getLong("skuId"))).put("sellerId", seller.get("uid")).put("skuId", line.get("skuId"))
				.put("itemId", line.get("itemId")).put("title", line.get("title")).put("skuName", line.get("skuName")).put("shopName", seller.get("name")));
		return receiver == null ? answer : quote(answer, seller, goods, receiver);
	}

	/** The quote of "BuyCount" of "SkuId" of "SellerId" sent to "ReceiverId". */
	private static JSONObject price(Map<String, String> q, JSONObject user) throws Exception {
		JSONObject line = line(number(q.get("SkuId")), (int) number(q.get("BuyCount")));
		check(line != null && line.getJSONObject("seller").getLong("uid") == number(q.get("SellerId")), "商品不存在");
		JSONObject receiver = check(receiver(user, number(q.get("ReceiverId"))), "收货地址不存在");
		JSONObject answer = quote(new JSONObject(), line.getJSONObject("seller"), goods(Collections.singletonList(line)), receiver);
		check(answer.getJSONObject("freight").getInt("type") >= 0, "该地区暂不配送");
		return answer;
	}

	/** Buys now "BuyCount" of "SkuId", with its coupon ("couponId"), note ("BuyComment") and delivery. */
	private static JSONObject submit(Map<String, String> q, JSONObject user) throws Exception {
		JSONObject line = line(number(q.get("SkuId")), (int) number(q.get("BuyCount")));
		check(line != null && line.getLong("itemId") == number(q.get("ItemId")), "商品不存在");
		return checkout(q, user, Collections.singletonList(line), false);
	}

	/** The user's cart: its goods by seller, with the seller's discount and the coupons it takes whole, and the default receiver. */
	private static JSONObject cart(Map<String, String> q, JSONObject user) throws Exception {
		JSONObject receiver = receiver(user, -1);
		JSONArray groups = new JSONArray();
		double total = 0;
		for (List<JSONObject> lines : groups(cartLines(user)).values()) {
			JSONObject seller = lines.get(0).getJSONObject("seller");
			double goods = goods(lines);
			JSONArray items = new JSONArray();
			for (JSONObject line : lines) {
				items.put(new JSONObject(line.toString()).put("price", money(line.getDouble("price"))));
			}
			JSONArray coupons = new JSONArray();
			for (JSONObject coupon : coupons(q, seller)) {
				if (couponOff(coupon, goods, 0) == Double.parseDouble(coupon.getString("badge"))) {
					coupons.put(couponItem(coupon));
				}
			}
			groups.put(new JSONObject().put("sellerId", seller.get("uid")).put("shopName", seller.get("name"))
					.put("discount", money(promotion(seller, goods))).put("goods", items).put("coupons", coupons));
			total += goods;
		}
		JSONObject cartInfo = new JSONObject().put("cartId", cartOf(user).get("cartId")).put("hasReceiver", receiver != null)
				.put("receiverAddress", receiver).put("orderIdentity", identity())
				.put("linkAction", new JSONObject().put("title", "待付款订单").put("actionType", 232).put("actionParam", "FilterType=3"));
		return new JSONObject().put("cartInfo", cartInfo).put("groups", groups).put("goodsTotal", money(total));
	}

	/** The shipping of each seller's goods of the cart "cartId" to "receiverId". */
	private static JSONObject cartShipping(Map<String, String> q, JSONObject user) throws Exception {
		check(cartOf(user).get("cartId").equals(q.get("cartId")), "购物车不存在");
		JSONObject receiver = check(receiver(user, number(q.get("receiverId"))), "收货地址不存在");
		JSONArray entries = new JSONArray();
		for (Map.Entry<Long, List<JSONObject>> group : groups(cartLines(user)).entrySet()) {
			entries.put(new JSONObject().put("sellerId", group.getKey())
					.put("shipping", shipping(group.getValue().get(0).getJSONObject("seller"), goods(group.getValue()), receiver)));
		}
		return new JSONObject().put("entries", entries);
	}

	/** Checks the cart "CartID" out: notes "sellerComment_<seller>", coupons "counponId_<seller>"; the cart is emptied. */
	private static JSONObject cartSubmit(Map<String, String> q, JSONObject user) throws Exception {
		check(cartOf(user).get("cartId").equals(q.get("CartID")) && cartOf(user).getJSONArray("lines").length() > 0, "购物车是空的");
		JSONObject answer = checkout(q, user, cartLines(user), true);
		cartOf(user).put("lines", new JSONArray());
		return answer;
	}

	/**
	 * Makes one order of each seller's lines, sent to "ReceiverId", once for each "OrderIdentity":
	 * to pay (state 3), or to ship when nothing is left to pay.
	 */
	private static JSONObject checkout(Map<String, String> q, JSONObject user, List<JSONObject> lines, boolean cart) throws Exception {
		check(identities.contains(q.get("OrderIdentity")), "订单已提交，请勿重复提交");
		JSONObject receiver = check(receiver(user, number(q.get("ReceiverId"))), "请填写收货地址！");
		Map<Long, List<JSONObject>> groups = groups(lines);
		Map<Long, Integer> wanted = new HashMap<Long, Integer>();
		List<JSONObject> orders = new ArrayList<JSONObject>();
		Set<Integer> used = new HashSet<Integer>();
		for (Map.Entry<Long, List<JSONObject>> group : groups.entrySet()) {
			JSONObject seller = group.getValue().get(0).getJSONObject("seller");
			double goods = goods(group.getValue());
			JSONObject shipping = shipping(seller, goods, receiver);
			check(shipping.getInt("code") >= 0, (cart ? seller.getString("name") + "：" : "") + shipping.getString("message"));
			JSONArray items = new JSONArray();
			for (JSONObject line : group.getValue()) {
				check(wanted.merge(line.getLong("skuId"), line.getInt("count"), Integer::sum) <= stock.get(line.getLong("skuId")), "库存不足：" + line.getString("title"));
				items.put(new JSONObject().put("itemId", line.get("itemId")).put("name", line.get("title")).put("brief", line.get("skuName"))
						.put("price", line.get("price")).put("imageUrl", line.get("imageUrl")).put("quantity", line.get("count")));
			}
			String id = q.get(cart ? "counponId_" + group.getKey() : "couponId");
			JSONObject coupon = null;
			for (JSONObject owned : id == null ? new ArrayList<JSONObject>() : coupons(q, seller)) {
				coupon = String.valueOf(owned.getInt("id")).equals(id) ? owned : coupon;
			}
			double fee = shipping.getJSONObject("fee").getDouble("value");
			double off = coupon != null ? couponOff(coupon, goods, fee) : promotion(seller, goods);
			check(id == null || coupon != null && (!cart || off > 0) && (off == 0 || used.add(coupon.getInt("id"))), "优惠券不可用");
			orders.add(new JSONObject().put("shopName", seller.get("name")).put("toUid", seller.get("uid")).put("items", items).put("mailFee", fee)
					.put("discount", off).put("state", goods + fee - off > 0.001 ? 3 : 4).put("payTypes", PaymentRoutes.ways(payTypes(seller)))
					.put("comment", q.getOrDefault(cart ? "sellerComment_" + group.getKey() : "BuyComment", "")).put("receiverId", receiver.get("id"))
					.put("deliver", q.getOrDefault("deliver", "")));
		}
		StringBuilder tids = new StringBuilder();
		List<Integer> ways = null;
		for (JSONObject order : orders) {
			long tid = OrdersCouponsRoutes.add(q, order);
			if (order.getInt("state") == 3) {
				tids.append(tids.length() == 0 ? "" : ",").append(tid);
				List<Integer> types = new ArrayList<Integer>();
				for (int type : payTypes(groups.get(order.getLong("toUid")).get(0).getJSONObject("seller"))) {
					types.add(type);
				}
				ways = ways == null ? types : ways;
				ways.retainAll(types);
			}
		}
		for (Map.Entry<Long, Integer> sold : wanted.entrySet()) {
			stock.merge(sold.getKey(), -sold.getValue(), Integer::sum);
		}
		synchronized (OrdersCouponsRoutes.class) {
			JSONArray owned = OrdersCouponsRoutes.coupons(q).getJSONArray("owned");
			for (int i = owned.length() - 1; i >= 0; i--) {
				if (used.contains(owned.getJSONObject(i).optInt("id"))) {
					owned.remove(i);
				}
			}
		}
		identities.remove(q.get("OrderIdentity"));
		int[] types = new int[ways == null ? 0 : ways.size()];
		for (int i = 0; i < types.length; i++) {
			types[i] = ways.get(i);
		}
		return new JSONObject().put("needPay", tids.length() > 0).put("tid", number(tids.toString().split(",")[0])).put("tids", tids.toString())
				.put("payTypes", PaymentRoutes.ways(types));
	}

	private static int[] payTypes(JSONObject seller) throws Exception {
		int[] types = new int[seller.getJSONArray("payTypes").length()];
		for (int i = 0; i < types.length; i++) {
			types[i] = seller.getJSONArray("payTypes").getInt(i);
		}
		return types;
	}
}
