package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * The app's calls to its server, its log, and the reading of app links.
 */
public final class ApiClient implements android.view.View.OnTouchListener {

	public static void log(String tag, String message) {
		// String.valueOf turns a null message into the text "null".
		Log.d(tag, String.valueOf(message));
	}

	/** The address of an image, on the app's server when it is relative, at the given size. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		// A null or empty address gives "", not the server's base address.
		if (url == null || url.equals("")) {
			return "";
		}
		// Anything not starting with "http" counts as relative. "pic/a.jpg" and "/pic/a.jpg" both
		// become the base plus "/pic/a.jpg".
		if (!url.startsWith("http")) {
			url = AppConfig.getBaseUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		}
		// The size is added only when both sides are positive. Width 720 and height 1280 turn
		// "x.jpg" into "x.jpg?w=720&h=1280" and "x.jpg?id=3" into "x.jpg?id=3&w=720&h=1280".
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
	 * group N; "actionitems:N" opens the home configuration's group N; a web address opens in the
	 * web view; any other address is handed to the system.
	 */
	public static UrlInfo handleUrl(Context context, String url) {
		UrlInfo info = new UrlInfo();
		// Prefixes match in any case, but values are cut from the original url, so they keep their
		// case. The cut lengths are 7 for "action:" and 12 for "actiongroup:" and "actionitems:".
		String lower = url.toLowerCase();
		if (lower.startsWith("action:")) {
			info.type = ActionType.ACTION;
			info.value = url.substring(7);
		} else if (lower.startsWith("actiongroup:")) {
			info.type = ActionType.ACTIONGROUP;
			info.value = url.substring(12);
		} else if (lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:")) {
			// Only flags the address. The caller opens it, and "file:" addresses go the same way.
			info.openInWebView = true;
			info.value = url;
		} else if (lower.startsWith("actionitems:")) {
			// Launches here for every group whose id matches and that has items, and leaves info's
			// type and value unset.
			for (ActionGroup group : HomeConfig.lastGroups) { // opened as the home screen opens a group
				if (String.valueOf(group.id).equals(url.substring(12)) && !group.items.isEmpty()) {
					// A group of one item launches that item with no InnerItem; a larger group
					// also passes the group.
					ActionLauncher.launch(context, group.items.get(0), group.items.size() > 1 ? new InnerItem(true, group, null) : null);
				}
			}
		} else {
			// info still carries the address when no app can view it; the
			// ActivityNotFoundException is caught and logged.
			info.value = url;
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				log("ApiClient", "no viewer for " + url);
			}
		}
		return info;
	}

	/**
	 * Shared by every screen, so the latest startSession sets the start for all of them.
	 */
	private static long sessionStart;

	/** Starts the app's own usage session (the nd_plus "2" choice): notes when it began. */
	public static void startSession(Context context) {
		sessionStart = System.currentTimeMillis();
	}

	/** Ends the session begun by startSession and logs how long it ran. */
	public static void stopSession(Context context) {
		// Milliseconds since the latest startSession of any screen.
		log("Session", context.getClass().getSimpleName() + ": " + (System.currentTimeMillis() - sessionStart) + " ms");
	}

	/** The regions within a region; 1 names the top level. */
	public static CityListResult fetchCityList(Context context, int parentId) throws Exception {
		return new CityListResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsCityList."
				+ AppConfig.pageExtension + "?ParentId=" + parentId + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Stores the changes of one of the user's receiver addresses. */
	public static StatusResult updateReceiver(Context context, ReceiverAddress receiver) throws Exception {
		// Every text field must be non-null, since URLEncoder.encode throws on null. Ids and
		// IsDefault are added as they are.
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
		// Only the response's StatusInfo object becomes the result.
		return new StatusResult(HttpClient.request(context, url, 0, false, false).getObject("StatusInfo"));
	}

	/** The user's receiver addresses. */
	public static ReceiverAddressList loadReceiverAddresses(Context context) throws Exception {
		return new ReceiverAddressList(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList."
				+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of a module's content list whose titles hold the keyword; pageSize 0 takes the server's. */
	public static ListResult loadList(Context context, int moduleId, String keyword, int page, int pageSize, String params) throws Exception {
		// keyword must be non-null. params is added as it is, so it must start with "&" or be
		// empty.
		return new ListResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/list/ModuleList." + AppConfig.pageExtension
				+ "?ModuleID=" + moduleId + "&Keyword=" + java.net.URLEncoder.encode(keyword, "UTF-8") + "&PageNo=" + page
				+ "&PageSize=" + pageSize + params + AppConfig.getCommonParams(context), 0, false, true));
	}

	/** A page of the list that a grid's request names: its module, or the child chosen in it. */
	public static ListResult getListData(Context context, cn.ralrotra.client3104161.view.CListGridView.Request request, String keyword,
			int page, int pageSize, String params) throws Exception {
		// ChildID goes before the caller's params.
		return loadList(context, request.moduleId, keyword, page, pageSize, "&ChildID=" + request.childId + params);
	}

	/** A page of pageSize products from the list at requestUrl. */
	public static ListResult fetchList(Context context, String requestUrl, int page, int pageSize) throws Exception {
		// requestUrl is a server path without extension, such as "/x/List"; the extension is added
		// here.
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
		// The item picks the server and the cache time. The cache is used only when cacheTime is
		// above 0. sourceId is encoded, but param is not.
		return new ActionResponse(HttpClient.request(context, AppConfig.getBaseUrl(context, item.server) + "/action/ActionLoad."
				+ AppConfig.pageExtension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + java.net.URLEncoder.encode(sourceId, "UTF-8")
				+ param + AppConfig.getCommonParams(context), item.cacheTime, item.cacheTime > 0, log));
	}

	/** An alert with a title, a message, an icon and one button that closes it. */
	public static void showAlert(android.app.Activity activity, String title, String message, int icon) {
		// No listener is needed, because the button closes the dialog anyway.
		new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(cn.ralrotra.client3104161.R.string.s_7f070025, null).show();
	}

	/** Shows a spinning progress dialog with a message. */
	public static android.app.ProgressDialog showProgress(android.app.Activity activity, String title, String message, boolean cancelable) {
		return android.app.ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** The analytics session when the setting nd_plus is "2": its start and end are logged. */
	public static void init(Context context) {
		log("ApiClient", "analytics for " + context.getPackageName());
	}

	private android.app.Activity activity;

	/** A touch handler for a screen's container: a touch closes the screen's keyboard. */
	public ApiClient(android.app.Activity activity) {
		this.activity = activity;
	}

	public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
		// Acts only on the first touch of a gesture and only on BaseActivity screens.
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN && activity instanceof cn.ralrotra.client3104161.BaseActivity) {
			((cn.ralrotra.client3104161.BaseActivity) activity).onScreenTouched();
		}
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
	}
	/** A user's home page, the personal center: the param names the user ("&hpUid=…"), none for one's own. */
	public static HomePageData getHomePage(Context context, String param, int page, int size) throws Exception {
		// A null param adds nothing, which asks for the user's own page.
		return new HomePageData(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsHomePage."
				+ AppConfig.pageExtension + "?page=" + page + "&size=" + size + (param == null ? "" : param)
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** The signed-in user's account and shop, for the user center. */
	public static UserInfoResult getUserInfo(Context context) throws Exception {
		return new UserInfoResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsUserInfo."
				+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of the user's orders that the filter (e.g. "FilterType=5") picks. */
	public static OrderResult loadMyOrders(Context context, String filter, int pageSize, int page) throws Exception {
		// filter comes right after "?", so it must not start with "&".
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
	public static ModulePage loadModulePageAt(Context context, String url, String params) throws Exception {
		// The address is base + url + "." + extension + "?" + params + common params.
		ModulePage page = new ModulePage(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + url + "."
				+ AppConfig.pageExtension + "?" + params + AppConfig.getCommonParams(context), 0, false, true));
		// url and params are kept as given, without extension or common params, so a reload
		// rebuilds the same address.
		page.url = url;
		page.params = params;
		return page;
	}

	/** A module's page, for the action's parameter. */
	public static ModulePage loadModulePage(Context context, int moduleId, String param) throws Exception {
		// param is encoded, so it must be non-null.
		return loadModulePageAt(context, "/module/ModulePage", "ModuleID=" + moduleId + "&Param=" + java.net.URLEncoder.encode(param, "UTF-8"));
	}

	/** A GET of a server path with the name, value pairs given; cached for five minutes unless noCache. */
	private static NetworkObject loadPage(Context context, String path, boolean noCache, Object... query) throws Exception {
		StringBuilder url = new StringBuilder(AppConfig.getBaseUrl(context, "") + path + "." + AppConfig.pageExtension + "?");
		// query must hold whole name, value pairs, because an odd count reads past the end. Values
		// go through String.valueOf and are encoded, but names are not. ("ItemID", 5, "Title", "a
		// b") gives "ItemID=5&Title=a+b".
		for (int i = 0; i < query.length; i += 2) {
			url.append(i == 0 ? "" : "&").append(query[i]).append('=').append(java.net.URLEncoder.encode(String.valueOf(query[i + 1]), "UTF-8"));
		}
		// 300 seconds is the five-minute cache; noCache turns the cache off.
		return HttpClient.request(context, url + AppConfig.getCommonParams(context), 300, !noCache, true);
	}

	/** A page of the comments that the query names ("ItemID=…" or "ChannelID=…", "&self=1" for one's own). */
	public static CommentPage getComments(Context context, String query, int page, int pageSize) throws Exception {
		// The query comes first, then the paging.
		return new CommentPage(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentList."
				+ AppConfig.pageExtension + "?" + query + "&PageNo=" + page + "&PageSize=" + pageSize
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of a product's comments. */
	public static CommentPage fetchCommentPage(Context context, long itemId, int page, int pageSize) throws Exception {
		return getComments(context, "ItemID=" + itemId, page, pageSize);
	}

	/** A page of the comments of a channel, such as a shop's message board. */
	public static CommentPage fetchCommentPageByType(Context context, long channelId, int page, int pageSize) throws Exception {
		return getComments(context, "ChannelID=" + channelId, page, pageSize);
	}

	/** Posts a comment on a product in a channel; a reply names the comment and the user it answers. */
	public static DetailViewItem postComment(Context context, long itemId, String content, long replyId, long replyUid,
			long channelId, String picIds, String params) throws Exception {
		// params must be non-null. An empty params adds nothing; any other value gets a leading
		// "&". content and picIds must be non-null for encoding.
		return new DetailViewItem(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentPost."
				+ AppConfig.pageExtension + "?ItemID=" + itemId + "&ChannelID=" + channelId + "&ReplyID=" + replyId
				+ "&ReplyUid=" + replyUid + "&Content=" + java.net.URLEncoder.encode(content, "UTF-8")
				+ "&PicIds=" + java.net.URLEncoder.encode(picIds, "UTF-8") + (params.equals("") ? "" : "&" + params)
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Approves a comment, which then leaves the approving user's lists. */
	public static StatusResult approveComment(Context context, long commentId) throws Exception {
		// Hide=1 is always sent.
		return new StatusResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentApproval."
				+ AppConfig.pageExtension + "?commentId=" + commentId + "&Hide=1" + AppConfig.getCommonParams(context), 0, false, false)
				.getObject("StatusInfo"));
	}

	/** Deletes one of the user's own comments. */
	public static StatusResult deleteComment(Context context, long commentId) throws Exception {
		return new StatusResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentDelete."
				+ AppConfig.pageExtension + "?commentId=" + commentId + AppConfig.getCommonParams(context), 0, false, false)
				.getObject("StatusInfo"));
	}

	/** The image at an address, on the app's server when it is relative. */
	public static ImageResult downloadImage(Context context, String url) {
		// A size of 0 by 0 adds no w and h, so the image is fetched as stored.
		return new ImageResult(HttpClient.downloadBitmap(context, buildImageUrl(context, url, 0, 0)));
	}

	/** A page of the shops near the user in an area (0 all) whose names or addresses hold the keyword. */
	public static AroundShopsResult getAroundShops(cn.ralrotra.client3104161.BaseActivity activity, int areaId, String keyword,
			int pageIndex, int pageSize, String query) throws Exception {
		// keyword must be non-null. query is added as it is and must start with "&" or be empty.
		return new AroundShopsResult(HttpClient.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/shoploc/WsLocList."
				+ AppConfig.pageExtension + "?AreaId=" + areaId + "&Keyword=" + java.net.URLEncoder.encode(keyword, "UTF-8")
				+ "&PageIndex=" + pageIndex + "&PageSize=" + pageSize + query + AppConfig.getCommonParams(activity), 0, false, false));
	}

	/** The address of a place's map card: the place that id names, or the one nearest the position. */
	public static String buildUrl(cn.ralrotra.client3104161.MapCardActivity activity, String id, double latitude, double longitude) {
		// A null id throws inside encode and is caught here too, so it becomes "".
		try {
			id = java.net.URLEncoder.encode(id, "UTF-8");
		} catch (Exception e) {
			id = "";
		}
		return AppConfig.getBaseUrl(activity, "") + "/map/MapCard." + AppConfig.pageExtension + "?Id=" + id + "&Lat=" + latitude
				+ "&Lng=" + longitude + AppConfig.getCommonParams(activity);
	}

	/** Logs an error with its cause. */
	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, String.valueOf(message), error);
	}

	/** A page of the dynamics of the signed-in user's friends. */
	public static FriendDynamicList getFriendDynamics(Context context, int page, int size) throws Exception {
		return new FriendDynamicList(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsFriendDynamic."
				+ AppConfig.pageExtension + "?page=" + page + "&size=" + size + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of the messages the signed-in user has had. */
	public static MessageHistory getMessageHistory(Context context, int page, int size) throws Exception {
		return new MessageHistory(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsMessageHistory."
				+ AppConfig.pageExtension + "?page=" + page + "&size=" + size + AppConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * Posts an evaluation of the order that orderParams names ("OID=…"): its text and the ids of its
	 * uploaded pictures ("a,b,").
	 */
	public static DetailViewItem submitEvaluation(Context context, long itemId, String content, long replyId, long replyUid,
			long channelId, String picIds, String orderParams) throws Exception {
		// orderParams comes right after "?". The picture id list, with its trailing comma, is
		// encoded as one value.
		return new DetailViewItem(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderEvaluate."
				+ AppConfig.pageExtension + "?" + orderParams + "&ItemId=" + itemId + "&ReplyId=" + replyId + "&ReplyUid=" + replyUid
				+ "&ChannelId=" + channelId + "&content=" + java.net.URLEncoder.encode(content, "UTF-8")
				+ "&PicIds=" + java.net.URLEncoder.encode(picIds, "UTF-8") + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Uploads a picture file, scaled to at most 640 pixels a side, as base64 of a JPEG. */
	public static PicGroup uploadPicture(Context context, String path) throws Exception {
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		// The first decode reads only the size and allocates no pixels. An unreadable file leaves
		// the size at -1.
		options.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		// The longest side divided by 640, at least 1. For example, 2560 by 1920 gives 4 and
		// decodes at 640 by 480. An unreadable size gives 1.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 640);
		android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
		// A file that does not decode fails here instead of uploading nothing.
		if (bitmap == null) {
			throw new Exception("not a picture: " + path);
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
		// NO_WRAP keeps the base64 on one line. URL encoding then escapes its "+", "/" and "=".
		String data = android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
		// The whole picture travels in the query string of the request.
		return new PicGroup(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/upload/WsPicUpload."
				+ AppConfig.pageExtension + "?Pic=" + java.net.URLEncoder.encode(data, "UTF-8") + AppConfig.getCommonParams(context), 0, false, false));
	}
	/** The server's quote for count of a seller's SKU sent to a receiver: the freight and the seller's discount. */
	public static PriceResult getPrice(Context context, long sellerId, int count, long receiverId, long skuId) throws Exception {
		return new PriceResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderPrice."
				+ AppConfig.pageExtension + "?SellerId=" + sellerId + "&BuyCount=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId
				+ AppConfig.getCommonParams(context), 0, false, false));
	}
}
