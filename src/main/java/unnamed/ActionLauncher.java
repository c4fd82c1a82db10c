package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3104161.BaseActivity;

/**
 * Opens the screen for an action, by its actionType.
 */
public final class ActionLauncher {

	/**
	 * Plain launch, with no flag and no data.
	 */
	public static void launch(Context context, ActionItem item, InnerItem inner) {
		startActionWithFlag(context, item, null, inner, null);
	}

	/** Opens an action with a flag that its screen reads as the extra "Flag". */
	public static void startActionWithFlag(Context context, ActionItem item, String flag, InnerItem inner, Object data) {
		// BaseActivity is the default screen. Cases that return hand the item to a task and skip
		// the extras below. Cases that break get the common extras and start.
		Intent intent = new Intent(context, BaseActivity.class);
		switch (item.actionType) {
		// Each area's routes: a case that sets the screen or extras the action needs.
		case 6001: // an action's form, loaded before its screen opens; the flag is added to its parameters
			// A null flag reaches the task as "".
			new ActionLoadTask(context, item, flag == null ? "" : flag, 0, 0, inner, null, null).execute();
			return;
		case 6002: // an action whose screen loads it, showing a status as a dialog of its actions
			break; // BaseActivity places its ActionView by the action's type
		case 8001: // the article reader; 8003 a person's page, 8004 a weibo, 8005 a web page in the app
		case 8003:
		case 8004:
		case 8005:
		case 10: // a web page at the item's data (the address), shown in the app as 8005
			intent.putExtra("ReaderView", item.actionType);
			break;
		case 8002: // a module page: loaded first, then opened with it
			new ModulePageLoadTask(context, item, "", 0, inner, null, null).execute();
			return;
		case 200020: // a product's page, loaded first, then opened with it
			// The task gets 1 when the context is an Activity, else 0.
			new ItemDetailTask(context, item, context instanceof Activity ? 1 : 0, inner, null, null).execute();
			return;
		case 221: // a channel's comments, 222 a product's comments: BaseActivity places their view
		case 222:
			break;
		case 16: // a place's map card
			intent.setClass(context, cn.ralrotra.client3104161.MapCardActivity.class);
			intent.putExtra("isExtends", true);
			break;
		case 7007: // a module's entries on a map
		case 280: // nearby shops
			break; // BaseActivity places their views by the action's type
		case 7008: // a module's entries on a Google map
			intent.setClass(context, cn.ralrotra.client3104161.view.CListGMapView.class);
			break;
		case 281: // a nearby shop's details, the shop that the action's id names
			new AroundShopDetailTask(context, item, 0, item.id, inner, null, null).execute();
			return;
		case 200010: // a shop's home, loaded first, then opened with it
			new ShopHomeTask(context, item, context instanceof Activity ? 1 : 0, inner, null, null).execute();
			return;
		case 200011: // the friends' dynamics, loaded first, then opened with them
			new FriendDynamicTask(context, item, context instanceof Activity ? 1 : 0, inner, null, null).execute();
			return;
		case 200012: // the message history: BaseActivity places its view
			break;
		case 200007: // the picture picker, 236 an order's evaluation, 237 its dispute: opened for a result
		case 236:
		case 237:
			// 236 and 200007 keep BaseActivity; only 237 goes to WeShopArgueActivity.
			if (item.actionType == 237) {
				intent.setClass(context, cn.ralrotra.client3104161.WeShopArgueActivity.class);
			}
			// Only an Activity can start for a result. From any other context these fall through
			// to a plain start with FLAG_ACTIVITY_NEW_TASK, and no result comes back.
			if (context instanceof Activity) {
				intent.putExtra("ActionItem", item);
				intent.putExtra("InnerItem", inner);
				((Activity) context).startActivityForResult(intent, 60234);
				return;
			}
			break;
		case 230: // buy now, "&ItemID=…&SkuID=…&BuyCount=…"; 231 the cart's checkout: BaseActivity places their views
		case 231:
			break;
		case 200501: // the account menu
			intent.setClass(context, cn.ralrotra.client3104161.ManageAccountActivity.class);
			intent.putExtra("isExtends", true);
			break;
		case 210: // receiver addresses: 210 choose, 211 add, 213 change, 200004 one address, 200005 region
		case 211:
		case 213:
		case 200004:
		case 200005:
			break; // BaseActivity places their views by the action's type
		case 7001: // content list of titles
		case 7002: // content list in the server's style
		case 7003: // picture grid with child categories
		case 7004: // picture and title grid
		case 7005: // product list
		case 7006: // shake
			intent.putExtra("ListView", item.actionType);
			break;
		case 233:
			intent.setClass(context, cn.ralrotra.client3104161.PaylistActivity.class);
			break;
		case 200901: // web-app mode: the action's page with its advert
			// Writes into the item's own webModeInfo, so the caller's item changes too; each
			// launch overwrites it.
			item.webModeInfo.startUrl = AppConfig.getBaseUrl(context, "") + item.actionParam;
			intent.setClass(context, cn.ralrotra.client3104161.HtmlModeActivity.class);
			intent.putExtra("WebModeInfo", item.webModeInfo);
			intent.putExtra("advInfo", item.advInfo);
			break;
		case 200902: // web container: the server's advert, then the action's page
			intent.setClass(context, cn.ralrotra.client3104161.PhoneGap.class);
			// Plain concatenation: actionParam must carry any separator the base URL lacks.
			intent.putExtra("url", AppConfig.getBaseUrl(context, "") + item.actionParam);
			break;
		case 200903: // media player: the action's media file
			intent.setClass(context, cn.ralrotra.client3104161.MediaPlayerActivity.class);
			intent.putExtra("url", AppConfig.getBaseUrl(context, "") + item.actionParam);
			break;
		case 200009: // a user's home page, the personal center
			new HomePageLoadTask(context, item, context instanceof Activity ? 1 : 0, inner, null, null).execute();
			return;
		case 200101: // the user center
			new LoadUserInfoTask(context, item, item.actionParam, 0, inner, null, null).execute();
			return;
		case 200102: // the shop's sign-in by phone
			intent.putExtra("PhoneLogin", true);
			break;
		case 232: // my orders, 234 an order's logistics: BaseActivity places their views
		case 234:
			break;
		case 235: // my coupons
			intent.setClass(context, cn.ralrotra.client3104161.MyCouponActivity.class);
			break;
		default:
			break;
		}
		intent.putExtra("ActionItem", item);
		intent.putExtra("InnerItem", inner);
		// Besides the whole item, these fields go in separately for screens that read them singly.
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		// "Flag" is added only when given, so its absence means no flag.
		if (flag != null) {
			intent.putExtra("Flag", flag);
		}
		// Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Shows the status's message, or the text when the status has none. */
	public static void showMessage(Activity activity, String text, StatusResult status) {
		// A null status or an empty message falls back to text.
		String message = status != null && !status.message.equals("") ? status.message : text;
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/** Opens the screen that a list entry's id names: the id is the kind of action it opens. */
	public static void launchById(Context context, int id, InnerItem inner) {
		// Only actionType is set; every other field keeps the empty constructor's defaults.
		ActionItem item = new ActionItem();
		item.actionType = id;
		launch(context, item, inner);
	}

	/**
	 * Runs an order's action from its list. The order operations (244 cancel, 246 confirm
	 * receipt) are carried out by the server in place; then the screen's result listeners hear
	 * 60235, as from a screen that changed an order, and a refusal shows the server's message.
	 * Any other action opens its screen.
	 */
	public static void runAction(final BaseActivity activity, final ActionItem item, android.view.View layout, InnerItem inner, Object data) {
		// Only 244 and 246 run in place; every other type opens its screen.
		if (item.actionType != 244 && item.actionType != 246) {
			launch(activity, item, inner);
			return;
		}
		final android.app.Dialog dialog = LoadingProgressDialog.create(activity);
		dialog.show();
		// The handler is made on the calling thread, so the result is handled there.
		final android.os.Handler handler = new android.os.Handler();
		new Thread(new Runnable() {
			public void run() {
				StatusResult status = null;
				try {
					// For example, type 244 with actionParam "a=1" gives "?ActionType=244&a=1",
					// then the common parameters.
					status = new StatusResult(HttpClient.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderAction."
							+ AppConfig.pageExtension + "?ActionType=" + item.actionType + "&" + item.actionParam
							+ AppConfig.getCommonParams(activity), 0, false, false).getObject("StatusInfo"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Stays null on any exception, so showMessage falls back to the failure text.
				final StatusResult result = status;
				handler.post(new Runnable() {
					public void run() {
						dialog.dismiss();
						if (result != null && result.success) {
							// The list is copied so a listener may remove itself during the call
							// without a ConcurrentModificationException.
							for (ActivityResultListener listener : new java.util.ArrayList<ActivityResultListener>(activity.resultListeners)) {
								// Request 60234 and result 60235, as from a screen that changed an
								// order; data is null.
								listener.onActivityResult(60234, 60235, null);
							}
						} else {
							showMessage(activity, activity.getString(cn.ralrotra.client3104161.R.string.order_action_failed), result);
						}
					}
				});
			}
		}).start();
	}
}
