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

	public static void launch(Context context, ActionItem item, InnerItem inner) {
		startActionWithFlag(context, item, null, inner, null);
	}

	/** Opens an action with a flag that its screen reads as the extra "Flag". */
	public static void startActionWithFlag(Context context, ActionItem item, String flag, InnerItem inner, Object data) {
		Intent intent = new Intent(context, BaseActivity.class);
		switch (item.actionType) {
		// Each area's routes: a case that sets the screen or extras the action needs.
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
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		if (flag != null) {
			intent.putExtra("Flag", flag);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Shows the status's message, or the text when the status has none. */
	public static void showMessage(Activity activity, String text, StatusResult status) {
		String message = status != null && !status.message.equals("") ? status.message : text;
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs an order's action from its list. The order operations (244 cancel, 246 confirm
	 * receipt) are carried out by the server in place; then the screen's result listeners hear
	 * 60235, as from a screen that changed an order, and a refusal shows the server's message.
	 * Any other action opens its screen.
	 */
	public static void runAction(final BaseActivity activity, final ActionItem item, android.view.View layout, InnerItem inner, Object data) {
		if (item.actionType != 244 && item.actionType != 246) {
			launch(activity, item, inner);
			return;
		}
		final android.app.Dialog dialog = LoadingDialog2.create(activity);
		dialog.show();
		final android.os.Handler handler = new android.os.Handler();
		new Thread(new Runnable() {
			public void run() {
				StatusResult status = null;
				try {
					status = new StatusResult(HttpClient.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderAction."
							+ AppConfig.pageExtension + "?ActionType=" + item.actionType + "&" + item.actionParam
							+ AppConfig.getCommonParams(activity), 0, false, false).getObject("StatusInfo"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final StatusResult result = status;
				handler.post(new Runnable() {
					public void run() {
						dialog.dismiss();
						if (result != null && result.success) {
							for (ActivityResultListener listener : new java.util.ArrayList<ActivityResultListener>(activity.resultListeners)) {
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
