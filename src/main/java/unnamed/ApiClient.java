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

	/** One page of an article: by its web address when it has one, else by its id. */
	public static ContentShowInfo loadContentInfo(Context context, String itemId, String title, String url, String extra, int page,
			int noOptimize, String navId, String refresh, int screenWidth, Object item, boolean noCache) throws Exception {
		return new ContentShowInfo(loadPage(context, "/content/ContentShow", noCache, "ItemID", itemId, "Title", title, "Url", url,
				"Extra", extra, "Page", page, "NoOptimize", noOptimize, "NavID", navId, "Refresh", refresh, "ScreenWidth", screenWidth));
	}

	/** A person's page. */
	public static DetailResult loadHtml(Context context, String url, String title, String unused, String id, int page,
			int noOptimize, String navId, String refresh, int width, Object item, boolean noCache) throws Exception {
		return new DetailResult(loadPage(context, "/person/PersonDetail", noCache, "Url", url, "Title", title, "ID", id,
				"Page", page, "Width", width));
	}

	/** A weibo with its comments, in pages. */
	public static DetailResult fetchHtml(Context context, String weiboId, String userId, String unused, String extra, int page,
			int noOptimize, String navId, String refresh, int width, Object item, boolean noCache) throws Exception {
		return new DetailResult(loadPage(context, "/weibo/WeiboDetail", noCache, "WeiboID", weiboId, "UserID", userId,
				"Extra", extra, "Page", page, "Width", width));
	}

	/** The module page at a server path with its parameters; the page keeps both to load again. */
	public static ModulePage loadStatus(Context context, String url, String params) throws Exception {
		ModulePage page = new ModulePage(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + url + "."
				+ AppConfig.pageExtension + "?" + params + AppConfig.getCommonParams(context), 0, false, true));
		page.url = url;
		page.params = params;
		return page;
	}

	/** A module's page, for the action's parameter. */
	public static ModulePage loadModulePage(Context context, int moduleId, String param) throws Exception {
		return loadStatus(context, "/module/ModulePage", "ModuleID=" + moduleId + "&Param=" + java.net.URLEncoder.encode(param, "UTF-8"));
	}

	/** A GET of a server path with the name, value pairs given; cached for five minutes unless noCache. */
	private static NetworkObject loadPage(Context context, String path, boolean noCache, Object... query) throws Exception {
		StringBuilder url = new StringBuilder(AppConfig.getBaseUrl(context, "") + path + "." + AppConfig.pageExtension + "?");
		for (int i = 0; i < query.length; i += 2) {
			url.append(i == 0 ? "" : "&").append(query[i]).append('=').append(java.net.URLEncoder.encode(String.valueOf(query[i + 1]), "UTF-8"));
		}
		return HttpClient.request(context, url + AppConfig.getCommonParams(context), 300, !noCache, true);
	}
}
