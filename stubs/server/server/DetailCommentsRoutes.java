/*
 * Stand-in for the app's server: product pages, their descriptions and visitors, and the comments
 * of products and channels (pages, 'only mine', post and reply, approve, delete), kept in memory and
 * seeded from data/detail_comments.json; a product's stock is what the buy paths (CartOrderRoutes)
 * have left of its SKU.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class DetailCommentsRoutes {
	private static JSONObject seed;
	/** Newest first; each with the users who approved it and those it is hidden from. */
	private static final List<JSONObject> comments = new ArrayList<JSONObject>();
	private static final Map<Integer, List<Long>> visitors = new HashMap<Integer, List<Long>>();
	/** The id the stand-in gives each signed-in account. */
	private static final Map<JSONObject, Long> uids = new IdentityHashMap<JSONObject, Long>();
	private static long nextCommentId;
	private static long nextUid = 1001;

	/** Installs the paths, with the seed data as the file has it. */
	public static synchronized void install() {
		try {
			seed = StubServer.data("detail_comments");
			comments.clear();
			// The product's reviews, one a day, from the seed's authors and texts in turn; then the other comments.
			JSONObject reviews = seed.getJSONObject("reviews");
			JSONArray authors = reviews.getJSONArray("authors"), texts = reviews.getJSONArray("texts"), seeded = seed.getJSONArray("comments");
			nextCommentId = 1;
			for (int i = 0; i < reviews.getInt("count"); i++) {
				JSONObject c = new JSONObject().put("itemId", reviews.getInt("itemId")).put("uid", authors.getLong(i % authors.length()))
						.put("content", texts.getString(i % texts.length())).put("date", String.format("2026-11-%02d 10:%02d", i + 1, i))
						.put("replyCount", i % 3);
				add(i % 5 == 0 ? c.put("pictures", new JSONArray().put("/images/comment" + (i + 1) + ".png")) : c);
			}
			for (int i = 0; i < seeded.length(); i++) {
				add(seeded.getJSONObject(i));
			}
			visitors.clear();
			JSONArray seen = seed.getJSONArray("visitors");
			List<Long> list = new ArrayList<Long>();
			for (int i = 0; i < seen.length(); i++) {
				list.add(seen.getLong(i));
			}
			visitors.put(1, list);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		StubServer.route("/weshop/item/WsItemDetails", DetailCommentsRoutes::details);
		StubServer.route("/weshop/item/WsItemDesc", q -> item(q) == null ? missing() : StubServer.ok(new JSONObject().put("description", item(q).get("description"))));
		StubServer.route("/weshop/item/WsItemVisit", DetailCommentsRoutes::visit);
		StubServer.route("/weshop/item/WsCommentList", DetailCommentsRoutes::list);
		StubServer.route("/weshop/item/WsCommentPost", DetailCommentsRoutes::post);
		StubServer.route("/weshop/item/WsCommentApproval", DetailCommentsRoutes::approve);
		StubServer.route("/weshop/item/WsCommentDelete", DetailCommentsRoutes::delete);
	}

	private static void add(JSONObject c) throws Exception {
		comments.add(0, c.put("commentId", nextCommentId++).put("channelId", seed.getJSONObject("shop").get("channelId"))
				.put("replyCount", c.optInt("replyCount")).put("approvedBy", new JSONArray()).put("hiddenFor", new JSONArray()));
	}

	private static int param(Map<String, String> q, String key) {
		try {
			return Integer.parseInt(q.getOrDefault(key, "0"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JSONObject item(Map<String, String> q) throws Exception {
		JSONArray items = seed.getJSONArray("items");
		int id = param(q, "ItemID");
		if (id > 0 && id <= items.length()) {
			return items.getJSONObject(id - 1);
		}
		// The product list's other products, with their first SKU.
		JSONArray products = StubServer.data("lists").getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			if (product.getJSONObject("action").getString("actionParam").equals("&ItemID=" + id)) {
				return new JSONObject().put("itemId", id).put("title", product.getString("title"))
						.put("price", product.getJSONObject("price").getString("text")).put("skuId", id * 100 + 1)
						.put("pictures", product.getJSONArray("images")).put("description", "");
			}
		}
		return null;
	}

	private static JSONObject missing() throws Exception {
		return StubServer.fail("商品不存在或已下架");
	}

	/** The id of the request's user, 0 without a session. */
	private static synchronized long uid(Map<String, String> q) {
		JSONObject user = StubServer.user(q);
		if (user != null && !uids.containsKey(user)) {
			uids.put(user, nextUid++);
		}
		return user == null ? 0 : uids.get(user);
	}

	private static JSONObject message(JSONObject answer, String message) throws Exception {
		answer.getJSONObject("StatusInfo").put("message", message);
		return answer;
	}

	private static boolean contains(JSONArray uids, long uid) throws Exception {
		for (int i = 0; i < uids.length(); i++) {
			if (uids.getLong(i) == uid) {
				return true;
			}
		}
		return false;
	}

	/** A comment as the user uid sees it; a reply to it goes to its author. */
	private static JSONObject shown(JSONObject c, long uid) throws Exception {
		long author = c.getLong("uid");
		boolean hasReply = false;
		for (JSONObject other : comments) {
			hasReply |= other.optLong("replyId") == c.getLong("commentId");
		}
		JSONObject user = seed.getJSONObject("users").optJSONObject(String.valueOf(author));
		return new JSONObject().put("commentId", c.get("commentId")).put("userId", author).put("replyToUserId", author)
				.put("avatarUrl", "/images/avatar_" + author + ".png").put("nickname", user == null ? c.get("nickname") : user.get("nickname"))
				.put("level", user == null ? 0 : user.getInt("level")).put("date", c.get("date")).put("content", c.get("content"))
				.put("pictures", c.has("pictures") ? c.get("pictures") : new JSONArray()).put("replyCount", c.get("replyCount"))
				.put("hasReply", hasReply).put("deletable", uid != 0 && author == uid);
	}

	/** A page of the comments a user sees of a product (itemId > 0), else of a channel, newest first. */
	private static JSONObject page(int itemId, int channelId, long uid, boolean self, int page, int size) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : comments) {
			boolean inList = itemId > 0 ? c.getInt("itemId") == itemId : c.getInt("channelId") == channelId;
			if (inList && !contains(c.getJSONArray("hiddenFor"), uid) && (!self || c.getLong("uid") == uid)) {
				list.add(c);
			}
		}
		size = Math.max(1, size);
		page = Math.max(1, page);
		int pageCount = Math.max(1, (list.size() + size - 1) / size);
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
			shown.put(shown(list.get(i), uid));
		}
		return new JSONObject().put("comments", shown).put("pageInfo", new JSONObject().put("pageIndex", page)
				.put("pageCount", pageCount).put("total", list.size()).put("hasMore", page < pageCount));
	}

	private static JSONObject action(Object title, int type, String param) throws Exception {
		return new JSONObject().put("title", title).put("actionType", type).put("actionParam", param);
	}

	private static synchronized JSONObject details(Map<String, String> q) throws Exception {
		JSONObject item = item(q);
		if (item == null) {
			return missing();
		}
		int id = item.getInt("itemId");
		JSONObject shop = seed.getJSONObject("shop");
		int channel = shop.getInt("channelId");
		JSONArray products = new JSONArray();
		JSONArray items = seed.getJSONArray("items");
		for (int i = 0; i < items.length() && products.length() < 3; i++) {
			JSONObject other = items.getJSONObject(i);
			if (other != item) {
				products.put(new JSONObject().put("title", other.get("title")).put("price", other.get("price"))
						.put("imageUrl", other.getJSONArray("pictures").get(0))
						.put("action", action(other.get("title"), 200020, "&ItemID=" + other.get("itemId"))));
			}
		}
		JSONArray strip = new JSONArray();
		for (long visitor : visitors.getOrDefault(id, new ArrayList<Long>())) {
			strip.put(new JSONObject().put("uid", visitor).put("picUrl", "http://127.0.0.1:" + StubServer.port() + "/images/avatar_" + visitor + ".png"));
		}
		return StubServer.ok(new JSONObject().put("itemId", id).put("title", item.get("title")).put("price", item.get("price"))
				.put("skuId", item.get("skuId")).put("stock", CartOrderRoutes.stock(item.getLong("skuId"))).put("channelId", channel)
				.put("options", new JSONObject().put("loadDetail", true)).put("album", new JSONObject().put("picUrls", item.get("pictures")))
				.put("commentPage", page(id, channel, uid(q), false, 1, 3)).put("pictures", shop.get("pictures"))
				.put("shop", new JSONObject().put("shopId", shop.get("shopId")).put("name", shop.get("name"))
						.put("banner", new JSONObject().put("imageUrl", shop.get("banner"))).put("sellerUid", shop.get("sellerUid"))
						.put("buyerUid", shop.get("buyerUid")).put("action", action(shop.get("name"), 200010, "&shopId=" + shop.get("shopId"))))
				.put("products", products).put("visitors", strip)
				.put("commentActions", new JSONArray().put(action("商品评论", 222, "Type=222&ItemID=" + id + "&ChannelID=" + channel).put("id", id))
						.put(action(shop.get("name") + "留言板", 221, "Type=221&ItemID=0&ChannelID=" + channel).put("id", channel))));
	}

	/** Puts the signed-in user first among the product's last eight visitors. */
	private static synchronized JSONObject visit(Map<String, String> q) throws Exception {
		long uid = uid(q);
		if (item(q) == null) {
			return missing();
		}
		if (uid != 0) {
			List<Long> list = visitors.computeIfAbsent(param(q, "ItemID"), k -> new ArrayList<Long>());
			list.remove(uid);
			list.add(0, uid);
			while (list.size() > 8) {
				list.remove(8);
			}
		}
		return StubServer.ok(new JSONObject());
	}

	private static synchronized JSONObject list(Map<String, String> q) throws Exception {
		long uid = uid(q);
		boolean self = "1".equals(q.get("self"));
		if (self && uid == 0) {
			return StubServer.fail("请先登录");
		}
		return StubServer.ok(page(param(q, "ItemID"), param(q, "ChannelID"), uid, self, param(q, "PageNo"), param(q, "PageSize")));
	}

	private static synchronized JSONObject post(Map<String, String> q) throws Exception {
		long uid = uid(q);
		String content = q.getOrDefault("Content", "").trim();
		if (uid == 0 || content.isEmpty()) {
			return StubServer.fail(uid == 0 ? "请先登录" : "请输入评论内容");
		}
		JSONObject user = StubServer.user(q);
		JSONObject c = new JSONObject().put("itemId", param(q, "ItemID")).put("uid", uid)
				.put("nickname", user.optString("nickName", user.optString("username"))).put("content", content)
				.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("replyId", param(q, "ReplyID"))
				.put("replyUid", param(q, "ReplyUid"));
		add(c);
		c.put("channelId", param(q, "ChannelID"));
		return message(StubServer.ok(new JSONObject().put("comment", shown(c, uid))), "评论成功");
	}

	private static JSONObject comment(Map<String, String> q) throws Exception {
		for (JSONObject c : comments) {
			if (c.getLong("commentId") == param(q, "commentId")) {
				return c;
			}
		}
		return null;
	}

	/** Approves a comment once per user; with Hide=1 the comment also leaves that user's lists. */
	private static synchronized JSONObject approve(Map<String, String> q) throws Exception {
		long uid = uid(q);
		JSONObject c = comment(q);
		if (uid == 0 || c == null) {
			return StubServer.fail(uid == 0 ? "请先登录" : "评论不存在");
		}
		boolean hide = "1".equals(q.get("Hide"));
		if (hide) {
			c.getJSONArray("hiddenFor").put(uid);
		}
		if (contains(c.getJSONArray("approvedBy"), uid)) {
			return hide ? StubServer.ok(new JSONObject()) : StubServer.fail("您已经赞同过这条评论");
		}
		c.getJSONArray("approvedBy").put(uid);
		c.put("replyCount", c.getInt("replyCount") + 1);
		return message(StubServer.ok(new JSONObject()), "赞同成功");
	}

	private static synchronized JSONObject delete(Map<String, String> q) throws Exception {
		JSONObject c = comment(q);
		if (c == null || c.getLong("uid") != uid(q)) {
			return StubServer.fail(c == null ? "评论不存在" : "只能删除自己的评论");
		}
		comments.remove(c);
		return StubServer.ok(new JSONObject());
	}
}
