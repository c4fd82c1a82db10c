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
		case 8001: // the article reader; 8003 a person's page, 8004 a weibo, 8005 a web page in the app
		case 8003:
		case 8004:
		case 8005:
			intent.putExtra("ReaderView", item.actionType);
			break;
		case 8002: // a module page: loaded first, then opened with it
			new ModulePageLoadTask(context, item, "", 0, inner, null, null).execute();
			return;
		case 200501: // the account menu
			intent.setClass(context, cn.ralrotra.client3104161.ManageAccountActivity.class);
			intent.putExtra("isExtends", true);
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
}
