/*
 * Part of the stand-in for the app's server: accounts. Logging in with a name and a password,
 * registering, changing the password and the nickname. Accounts live in StubServer.users (by
 * session; several sessions may name one account), seeded from data/accounts.json.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class AccountsRoutes {

	public static void install() throws Exception {
		JSONArray seed = StubServer.data("accounts").getJSONArray("accounts");
		for (int i = 0; i < seed.length(); i++) {
			JSONObject account = seed.getJSONObject(i);
			if (find(account.getString("username")) == null) {
				StubServer.users.put("seed-" + account.getString("username"), account);
			}
		}
		StubServer.route("/passport/UserLogin", AccountsRoutes::login);
		StubServer.route("/passport/UserReg", AccountsRoutes::register);
		StubServer.route("/passport/UserPswEdit", AccountsRoutes::changePassword);
		StubServer.route("/passport/UserNickEdit", AccountsRoutes::changeNickname);
	}

	private static JSONObject find(String username) {
		for (JSONObject account : StubServer.users.values()) {
			if (account.optString("username").equals(username)) {
				return account;
			}
		}
		return null;
	}

	/** A new session for the account. */
	private static String open(JSONObject account) {
		String session = "L" + Long.toHexString(System.nanoTime()) + Integer.toHexString(account.hashCode());
		StubServer.users.put(session, account);
		return session;
	}

	private static JSONObject done(JSONObject answer, String message) throws Exception {
		StubServer.ok(answer).getJSONObject("StatusInfo").put("message", message);
		return answer;
	}

	private static synchronized JSONObject login(Map<String, String> q) throws Exception {
		JSONObject account = find(q.getOrDefault("u", ""));
		if (account == null) {
			return StubServer.fail("用户名不存在");
		}
		if (!account.optString("password").equals(q.getOrDefault("p", ""))) {
			return StubServer.fail("密码错误");
		}
		return done(new JSONObject().put("loginString", open(account)), "登录成功");
	}

	private static synchronized JSONObject register(Map<String, String> q) throws Exception {
		String name = q.getOrDefault("UserName", "");
		String password = q.getOrDefault("PassWord", "");
		if (name.equals("") || q.getOrDefault("Phone", "").equals("")) {
			return StubServer.fail("请填写手机号码和用户名");
		}
		if (find(name) != null) {
			return StubServer.fail("用户名已存在");
		}
		if (password.equals("")) {
			return StubServer.fail("密码不能为空");
		}
		if (!password.equals(q.getOrDefault("RePassWord", ""))) {
			return StubServer.fail("两次输入的密码不一致");
		}
		JSONObject account = new JSONObject().put("username", name).put("password", password)
				.put("phone", q.get("Phone")).put("nickname", name);
		return done(new JSONObject().put("loginStr", open(account)).put("username", name), "注册成功");
	}

	private static synchronized JSONObject changePassword(Map<String, String> q) throws Exception {
		JSONObject account = StubServer.user(q);
		if (account == null) {
			return StubServer.fail("请先登录");
		}
		if (!account.optString("password").equals(q.getOrDefault("OldPassWord", ""))) {
			return StubServer.fail("原密码错误");
		}
		if (q.getOrDefault("NewPassWord", "").equals("")) {
			return StubServer.fail("新密码不能为空");
		}
		account.put("password", q.get("NewPassWord"));
		return done(new JSONObject(), "密码修改成功");
	}

	private static synchronized JSONObject changeNickname(Map<String, String> q) throws Exception {
		JSONObject account = StubServer.user(q);
		if (account == null) {
			return StubServer.fail("请先登录");
		}
		if (!account.optString("password").equals(q.getOrDefault("PassWord", ""))) {
			return StubServer.fail("密码错误");
		}
		if (q.getOrDefault("NickName", "").equals("")) {
			return StubServer.fail("昵称不能为空");
		}
		account.put("nickname", q.get("NickName"));
		return done(new JSONObject(), "昵称修改成功");
	}
}
