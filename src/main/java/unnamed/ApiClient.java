package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * The app's calls to its server, its log, and the reading of app links.
 */
public final class ApiClient {

	public static void log(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	/** The address of an image, on the app's server when it is relative, at the given size. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		if (url == null || url.equals("")) {
			return "";
		}
		if (!url.startsWith("http")) {
			url = AppConfig.getBaseUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		}
		if (width > 0 && height > 0) {
			url += (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
		}
		return url;
	}

	/** The app's configuration for the home screen. */
	public static HomeConfig loadConfig(Context context) throws Exception {
		return new HomeConfig(HttpClient.request(context, AppConfig.getBaseUrl(context, "")
				+ "/app/AppConfig." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, true));
	}

	/**
	 * Reads an app link: "action:N" names the configuration's N-th action, "actiongroup:N" its
	 * group N; a web address opens in the web view; any other address is handed to the system.
	 */
	public static UrlInfo handleUrl(Context context, String url) {
		UrlInfo info = new UrlInfo();
		String lower = url.toLowerCase();
		if (lower.startsWith("action:")) {
			info.type = ActionType.ACTION;
			info.value = url.substring(7);
		} else if (lower.startsWith("actiongroup:")) {
			info.type = ActionType.ACTIONGROUP;
			info.value = url.substring(12);
		} else if (lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:")) {
			info.openInWebView = true;
			info.value = url;
		} else if (!lower.startsWith("actionitems:")) {
			info.value = url;
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				log("ApiClient", "no viewer for " + url);
			}
		}
		return info;
	}

	/** A page of the user's orders that the filter (e.g. "FilterType=5") picks. */
	public static OrderResult loadMyOrders(Context context, String filter, int pageSize, int page) throws Exception {
		return new OrderResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/order/wsmyorderlist."
				+ AppConfig.pageExtension + "?" + filter + "&PageSize=" + pageSize + "&CurrentPage=" + page
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** An order's detail; params names it ("OID=…"). */
	public static OrderData loadOrderDetail(Context context, String params) throws Exception {
		return new OrderData(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/order/wsorderdetail."
				+ AppConfig.pageExtension + "?" + params + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** The logistics of an order's package; params names them ("OID=…&PackageNo=…"). */
	public static LogisticInfo queryLogistics(Context context, String params) throws Exception {
		return new LogisticInfo(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/order/wsorderlogistics."
				+ AppConfig.pageExtension + "?" + params + AppConfig.getCommonParams(context), 0, false, false));
	}
}
