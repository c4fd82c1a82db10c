/*
 * Part of the stand-in for the app's server: the 'More' list's update check, which compares the
 * newest release with the version of the app that this build is, and the server logout, which
 * ends the request's session. Releases are seeded from data/update.json.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class MenuSettingsRoutes {
	private static String appVersion;
	private static JSONArray releases;

	public static void install() throws Exception {
		JSONObject seed = StubServer.data("update");
		appVersion = seed.getString("appVersion");
		releases = seed.getJSONArray("releases");
		StubServer.route("/utility/Update", MenuSettingsRoutes::update);
		StubServer.route("/weshop/login/WsUserLogout", MenuSettingsRoutes::logout);
	}

	/** Publishes a new release of the app. */
	public static synchronized void publish(String version, String releaseDate, String downloadUrl) throws Exception {
		releases.put(new JSONObject().put("version", version).put("releaseDate", releaseDate).put("downloadUrl", downloadUrl));
	}

	private static synchronized JSONObject update(Map<String, String> q) throws Exception {
		JSONObject newest = releases.getJSONObject(0);
		for (int i = 1; i < releases.length(); i++) {
			if (compare(releases.getJSONObject(i).getString("version"), newest.getString("version")) > 0) {
				newest = releases.getJSONObject(i);
			}
		}
		if (compare(newest.getString("version"), appVersion) <= 0) {
			return StubServer.fail("当前已是最新版本 " + appVersion);
		}
		return StubServer.ok(new JSONObject(newest.toString()));
	}

	/** Compares dotted version numbers part by part. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static JSONObject logout(Map<String, String> q) throws Exception {
		String session = q.getOrDefault("LoginStr", "");
		if (session.equals("") || StubServer.users.remove(session) == null) {
			return StubServer.fail("您还没有登录");
		}
		JSONObject answer = StubServer.ok(new JSONObject());
		answer.getJSONObject("StatusInfo").put("message", "已退出登录");
		return answer;
	}
}
