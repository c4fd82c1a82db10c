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

	private static long sessionStart;

	/** Starts the app's own usage session (the nd_plus "2" choice): notes when it began. */
	public static void startSession(Context context) {
		sessionStart = System.currentTimeMillis();
	}

	/** Ends the session begun by startSession and logs how long it ran. */
	public static void stopSession(Context context) {
		log("Session", context.getClass().getSimpleName() + ": " + (System.currentTimeMillis() - sessionStart) + " ms");
	}

	/** The regions within a region; 1 names the top level. */
	public static CityListResult fetchCityList(Context context, int parentId) throws Exception {
		return new CityListResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsCityList."
				+ AppConfig.pageExtension + "?ParentId=" + parentId + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Stores the changes of one of the user's receiver addresses. */
	public static StatusResult updateReceiver(Context context, ReceiverAddress receiver) throws Exception {
		String url = AppConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverUpdate." + AppConfig.pageExtension
				+ "?ReceiverId=" + receiver.id + "&Province=" + receiver.provinceId + "&City=" + receiver.cityId
				+ "&District=" + receiver.districtId + "&postCode=" + java.net.URLEncoder.encode(receiver.postCode, "UTF-8")
				+ "&address=" + java.net.URLEncoder.encode(receiver.address, "UTF-8")
				+ "&receiverName=" + java.net.URLEncoder.encode(receiver.name, "UTF-8")
				+ "&mobileNumber=" + java.net.URLEncoder.encode(receiver.mobile, "UTF-8")
				+ "&areaCode=" + java.net.URLEncoder.encode(receiver.areaCode, "UTF-8")
				+ "&phoneNumber=" + java.net.URLEncoder.encode(receiver.phone, "UTF-8")
				+ "&phoneExt=" + java.net.URLEncoder.encode(receiver.phoneExt, "UTF-8") + "&IsDefault=" + receiver.isDefault
				+ AppConfig.getCommonParams(context);
		return new StatusResult(HttpClient.request(context, url, 0, false, false).getObject("StatusInfo"));
	}

	/** The user's receiver addresses. */
	public static DefaultReceiver loadDefaultReceiver(Context context) throws Exception {
		return new DefaultReceiver(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList."
				+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of a module's content list whose titles hold the keyword; pageSize 0 takes the server's. */
	public static ListResult loadList(Context context, int moduleId, String keyword, int page, int pageSize, String params) throws Exception {
		return new ListResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/list/ModuleList." + AppConfig.pageExtension
				+ "?ModuleID=" + moduleId + "&Keyword=" + java.net.URLEncoder.encode(keyword, "UTF-8") + "&PageNo=" + page
				+ "&PageSize=" + pageSize + params + AppConfig.getCommonParams(context), 0, false, true));
	}

	/** A page of the list that a grid's request names: its module, or the child chosen in it. */
	public static ListResult getListData(Context context, cn.ralrotra.client3104161.view.CListGridView.Request request, String keyword,
			int page, int pageSize, String params) throws Exception {
		return loadList(context, request.moduleId, keyword, page, pageSize, "&ChildID=" + request.childId + params);
	}

	/** A page of pageSize products from the list at requestUrl. */
	public static ListResult fetchList(Context context, String requestUrl, int page, int pageSize) throws Exception {
		return new ListResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + requestUrl + "." + AppConfig.pageExtension
				+ "?PageNo=" + page + "&PageSize=" + pageSize + AppConfig.getCommonParams(context), 0, false, true));
	}

	/** What a shake finds in a module: an entry's title and actions, or no actions. */
	public static ListResult shake(Context context, int moduleId) throws Exception {
		return new ListResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/list/Shake." + AppConfig.pageExtension
				+ "?ModuleID=" + moduleId + AppConfig.getCommonParams(context), 0, false, true));
	}

	/** Logs an error with its exception. */
	public static void logError(String tag, String message, Exception e) {
		Log.e(tag, String.valueOf(message), e);
	}

	/** An action's form, rows or status; param is added to the query as it is, with its "&". */
	public static ActionResponse loadAction(Context context, int zid, int actionId, String sourceId, String param, ActionItem item,
			boolean log) throws Exception {
		return new ActionResponse(HttpClient.request(context, AppConfig.getBaseUrl(context, item.server) + "/action/ActionLoad."
				+ AppConfig.pageExtension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + java.net.URLEncoder.encode(sourceId, "UTF-8")
				+ param + AppConfig.getCommonParams(context), item.cacheTime, item.cacheTime > 0, log));
	}
}
