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
		case 6001: // an action's form, loaded before its screen opens; the flag is added to its parameters
			new ActionLoadTask(context, item, flag == null ? "" : flag, 0, 0, inner, null, null).execute();
			return;
		case 6002: // an action whose screen loads it, showing a status as a dialog of its actions
			break; // BaseActivity places its ActionView by the action's type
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
