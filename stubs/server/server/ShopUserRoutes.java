/*
 * Stand-in for the app's server: the shop's sign-in by phone, the user center and the personal
 * center. A code "sent" by text message is kept and printed; accounts live in StubServer.users,
 * their orders in OrdersCouponsRoutes.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopUserRoutes {
	/** The last code sent to each phone number, until it is used. */
	public static final Map<String, String> sentCodes = new ConcurrentHashMap<String, String>();
	/** The session of each phone number that signed in. */
	private static final Map<String, String> phoneSessions = new ConcurrentHashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();
	private static final String[] STATES = { "pendingPay", "pendingShip", "pendingReceive", "pendingComment", "refund" };

	static void install() {
		StubServer.route("/weshop/login/WsUserLoginSendPhoneCode", ShopUserRoutes::sendCode);
		StubServer.route("/weshop/login/WsUserLoginByPhone", ShopUserRoutes::login);
		StubServer.route("/weshop/order/wsordernumber", ShopUserRoutes::orderNumber);
		StubServer.route("/weshop/user/WsUserInfo", ShopUserRoutes::userInfo);
		StubServer.route("/weshop/user/WsHomePage", ShopUserRoutes::homePage);
	}

	private static JSONObject sendCode(Map<String, String> query) throws Exception {
		String phone = query.getOrDefault("phone", "");
		if (!phone.matches("1\\d{10}")) {
			return StubServer.fail("手机号码格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		sentCodes.put(phone, code);
		System.out.println("[短信] " + phone + "：您的登录验证码是 " + code);
		return message(StubServer.ok(new JSONObject()), "验证码已发送");
	}

	private static synchronized JSONObject login(Map<String, String> query) throws Exception {
		String phone = query.getOrDefault("phone", "");
		String sent = sentCodes.get(phone);
		if (sent == null) {
			return StubServer.fail("请先获取验证码");
		}
		if (!sent.equals(query.get("code"))) {
			return StubServer.fail("验证码错误");
		}
		sentCodes.remove(phone);
		String session = phoneSessions.get(phone);
		if (session == null) {
			JSONObject seeded = StubServer.data("shop_user").getJSONObject("phoneUsers").optJSONObject(phone);
			JSONObject account = seeded != null ? seeded : new JSONObject().put("nickName", "用户" + phone.substring(7));
			account.put("username", phone).put("phone", phone);
			session = "P" + Long.toHexString(System.nanoTime());
			StubServer.users.put(session, account);
			phoneSessions.put(phone, session);
		}
		return message(StubServer.ok(new JSONObject().put("user", session)), "登录成功");
	}

	private static JSONObject orderNumber(Map<String, String> query) throws Exception {
		JSONObject user = StubServer.user(query);
		if (user == null) {
			return StubServer.fail("请先登录");
		}
		JSONObject counts = new JSONObject();
		for (String state : STATES) {
			counts.put(state, 0);
		}
		synchronized (OrdersCouponsRoutes.class) {
			// The orders' states 3 to 6 (to pay, ship, receive, review) are the first four counts.
			for (JSONObject order : OrdersCouponsRoutes.orders(query)) {
				int state = order.optInt("state");
				if (state >= 3 && state <= 6) {
					counts.put(STATES[state - 3], counts.getInt(STATES[state - 3]) + 1);
				}
			}
		}
		return StubServer.ok(counts);
	}

	private static JSONObject userInfo(Map<String, String> query) throws Exception {
		JSONObject user = StubServer.user(query);
		if (user == null) {
			return StubServer.fail("请先登录");
		}
		JSONObject info = new JSONObject().put("account", account(user));
		if (user.has("shop")) {
			info.put("shop", user.get("shop"));
		}
		// An account signed in by phone has no password to manage.
		return StubServer.ok(new JSONObject().put("userInfo", info).put("hideAccount", user.has("phone") ? "1" : "0"));
	}

	/** One's own page, or with hpUid the page another user shows to others (no private entries). */
	private static JSONObject homePage(Map<String, String> query) throws Exception {
		JSONObject user = StubServer.user(query);
		String other = query.get("hpUid");
		if (user == null && other == null) {
			return StubServer.fail("请先登录");
		}
		JSONObject profile = new JSONObject();
		JSONArray entries = new JSONArray();
		if (other == null) {
			JSONObject account = account(user);
			profile.put("avatarUrl", account.get("avatarUrl")).put("name", account.get("nickName"))
					.put("level", user.optString("level", "普通会员"))
					.put("info", user.has("phone") ? "手机 " + user.getString("phone") : "未绑定手机")
					.put("points", user.optInt("points"))
					.put("badges", new JSONArray().put(user.has("phone") ? "/images/badge_phone.png" : "/images/badge_new.png"))
					.put("action", new JSONObject().put("title", "用户中心").put("actionType", 200101).put("keepHistory", true));
			entries = StubServer.data("shop_user").getJSONArray("entries");
		} else {
			JSONObject seeded = StubServer.data("detail_comments").getJSONObject("users").optJSONObject(other);
			profile.put("avatarUrl", "/images/avatar_" + other + ".png").put("name", seeded != null ? seeded.getString("nickname") : "用户" + other).put("level", "普通会员")
					.put("info", "").put("points", 0).put("badges", new JSONArray());
		}
		int page = Integer.parseInt(query.getOrDefault("page", "1"));
		int size = Integer.parseInt(query.getOrDefault("size", "20"));
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(entries.length(), page * size); i++) {
			shown.put(entries.get(i));
		}
		return StubServer.ok(new JSONObject().put("profile", profile).put("entries", shown));
	}

	private static JSONObject account(JSONObject user) throws Exception {
		String name = user.optString("nickName", user.optString("username"));
		return new JSONObject().put("avatarUrl", "/images/avatar_" + user.optString("username") + ".png")
				.put("nickName", name).put("phone", user.optString("phone"));
	}

	private static JSONObject message(JSONObject answer, String message) throws Exception {
		answer.getJSONObject("StatusInfo").put("message", message);
		return answer;
	}
}
