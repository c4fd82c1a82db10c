package unnamed;

import android.content.Context;
import android.os.Build;

import java.net.URLEncoder;

import cn.ralrotra.client3104161.R;

/**
 * Where the app's server is and what every request sends with it.
 */
public final class AppConfig {
	/** The session the server knows the user by; set by registration and login. */
	public static String loginString = "";
	/** The extension of the server's pages. */
	public static String pageExtension = "json";
	/** The last known position as "latitude,longitude". */
	public static String location = "";

	/** The server an action names, or the app's own server from the string setting server_url. */
	public static String getBaseUrl(Context context, String server) {
		// A null or empty server means the action named none, so the app's own server from
		// server_url is used.
		if (server == null || server.equals("")) {
			return context.getString(R.string.server_url);
		}
		return server;
	}

	/** The session and the device's parameters, beginning with "&". */
	public static String getCommonParams(Context context) {
		// Both parts start with "&", so this is appended after a query that already has its "?".
		return "&LoginStr=" + encode(loginString) + getDeviceParams(context);
	}

	/** The device's parameters, beginning with "&". */
	public static String getDeviceParams(Context context) {
		return "&Model=" + encode(Build.MODEL) + "&Location=" + encode(location);
	}

	/**
	 * Null becomes an empty value, and a failed encoding sends an empty value rather than failing
	 * the request.
	 */
	private static String encode(String value) {
		try {
			// Example: a location of "31.2,121.4" is sent as "31.2%2C121.4".
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
