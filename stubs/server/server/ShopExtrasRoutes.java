/*
 * Stand-in for the app's server, its part for the shop home, friend dynamics, message history,
 * picture uploads and an order's evaluation, finish and dispute. Shops, dynamics and messages are
 * seeded from data/shop_extras.json; uploads are kept in memory; evaluation, finish and dispute act
 * on each user's orders as OrdersCouponsRoutes keeps them (state 6 "to review" becomes 8 "done").
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopExtrasRoutes {
	/** The owner (username) of each uploaded picture, by its id. */
	private static final Map<Long, String> pictures = new ConcurrentHashMap<Long, String>();
	private static long nextPicture = 5000;

	public static void install() {
		StubServer.route("/weshop/shop/wsindex", ShopExtrasRoutes::shopHome);
		StubServer.route("/weshop/user/WsFriendDynamic", q -> page(q, "dynamics", "items"));
		StubServer.route("/weshop/user/WsMessageHistory", q -> page(q, "messages", "messages"));
		StubServer.route("/weshop/upload/WsPicUpload", ShopExtrasRoutes::upload);
		StubServer.route("/weshop/order/WsOrderEvaluate", q -> close(q, "content", "evaluation"));
		StubServer.route("/weshop/order/WsOrderFinish", q -> close(q, "msg", "finish"));
		StubServer.route("/weshop/order/WsOrderArgue", ShopExtrasRoutes::argue);
	}

	private static JSONObject action(String title, int type, String param) throws Exception {
		return new JSONObject().put("title", title).put("actionType", type).put("actionParam", param);
	}

	/** A shop's name, notice and products; each product opens its page (action 200020). */
	private static JSONObject shopHome(Map<String, String> q) throws Exception {
		JSONArray shops = StubServer.data("shop_extras").getJSONArray("shops");
		JSONObject shop = q.containsKey("shopId") ? null : shops.getJSONObject(0);
		for (int i = 0; shop == null && i < shops.length(); i++) {
			if (String.valueOf(shops.getJSONObject(i).getInt("shopId")).equals(q.get("shopId"))) {
				shop = shops.getJSONObject(i);
			}
		}
		if (shop == null) {
			return StubServer.fail("店铺不存在");
		}
		JSONArray items = new JSONArray();
		JSONArray products = shop.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			items.put(new JSONObject().put("id", product.getInt("itemId")).put("title", product.getString("title"))
					.put("images", new JSONArray().put(product.getString("image"))).put("price", new JSONObject().put("text", product.getString("price")))
					.put("action", action(product.getString("title"), 200020, "&ItemID=" + product.getInt("itemId"))));
		}
		return StubServer.ok(new JSONObject().put("name", shop.getString("name")).put("notice", shop.getString("notice")).put("items", items));
	}

	/** A page of a seeded list, for a signed-in user. */
	private static JSONObject page(Map<String, String> q, String seed, String key) throws Exception {
		if (StubServer.user(q) == null) {
			return StubServer.fail("请先登录");
		}
		JSONArray all = StubServer.data("shop_extras").getJSONArray(seed);
		int page = Integer.parseInt(q.getOrDefault("page", "1"));
		int size = Integer.parseInt(q.getOrDefault("size", "20"));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.length(), page * size); i++) {
			list.put(all.get(i));
		}
		return StubServer.ok(new JSONObject().put(key, list));
	}

	/** Stores a picture (base64 of its bytes) for the user and answers its id. */
	private static JSONObject upload(Map<String, String> q) throws Exception {
		JSONObject user = StubServer.user(q);
		if (user == null) {
			return StubServer.fail("请先登录");
		}
		byte[] data;
		try {
			data = Base64.getDecoder().decode(q.getOrDefault("Pic", ""));
		} catch (IllegalArgumentException e) {
			data = new byte[0];
		}
		if (data.length == 0) {
			return StubServer.fail("图片数据无效");
		}
		long id;
		synchronized (ShopExtrasRoutes.class) {
			id = ++nextPicture;
		}
		pictures.put(id, user.getString("username"));
		return StubServer.ok(new JSONObject().put("pics", new JSONArray().put(new JSONObject().put("id", id))));
	}

	/** The order of the request's user that OID names, or null. */
	public static JSONObject order(Map<String, String> q) throws Exception {
		List<JSONObject> orders = OrdersCouponsRoutes.orders(q);
		for (int i = 0; orders != null && i < orders.size(); i++) {
			if (String.valueOf(orders.get(i).getInt("id")).equals(q.get("OID"))) {
				return orders.get(i);
			}
		}
		return null;
	}

	/** Evaluates or finishes an order to review: keeps its text and pictures, and the order is done. */
	private static synchronized JSONObject close(Map<String, String> q, String textKey, String storeKey) throws Exception {
		JSONObject order = order(q);
		if (order == null) {
			return StubServer.fail("订单不存在");
		}
		if (order.getInt("state") != 6) {
			return StubServer.fail("该订单当前不能进行此操作");
		}
		String text = q.getOrDefault(textKey, "").trim();
		if (text.isEmpty()) {
			return StubServer.fail("请填写内容");
		}
		JSONArray pics = new JSONArray();
		for (String id : q.getOrDefault("PicIds", "").split(",")) {
			if (!id.isEmpty()) {
				if (!StubServer.user(q).getString("username").equals(pictures.get(Long.valueOf(id)))) {
					return StubServer.fail("图片不存在");
				}
				pics.put(Long.valueOf(id));
			}
		}
		order.put(storeKey, new JSONObject().put("text", text).put("pics", pics)).put("state", 8);
		return StubServer.ok(new JSONObject());
	}

	/** Keeps the buyer's dispute of a paid order that is not done. */
	private static synchronized JSONObject argue(Map<String, String> q) throws Exception {
		JSONObject order = order(q);
		if (order == null) {
			return StubServer.fail("订单不存在");
		}
		int state = order.getInt("state");
		if (state < 4 || state > 6) {
			return StubServer.fail("该订单不能申请仲裁");
		}
		String message = q.getOrDefault("msg", "").trim();
		if (message.isEmpty()) {
			return StubServer.fail("请填写仲裁理由");
		}
		if (!order.has("argues")) {
			order.put("argues", new JSONArray());
		}
		order.getJSONArray("argues").put(message);
		return StubServer.ok(new JSONObject());
	}

	/** The actions of an order's lines: to review, evaluate or finish; paid and not done, dispute. */
	static void addLineActions(JSONObject order, JSONArray items) throws Exception {
		int state = order.getInt("state");
		String param = "OID=" + order.getInt("id");
		JSONArray actions = new JSONArray();
		if (state == 6) {
			actions.put(action("评价", 236, param).put("isComment", true)).put(action("完成订单", 236, param));
		} else if (state == 4 || state == 5) {
			actions.put(action("申请仲裁", 237, param));
		}
		for (int i = 0; i < items.length(); i++) {
			items.getJSONObject(i).put("actions", actions);
		}
	}
}
