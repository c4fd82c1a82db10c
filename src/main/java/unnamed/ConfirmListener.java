package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Opens the pushed item, by its type and id, and closes the alert. */
public final class ConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final PushInfo pushInfo;

	public ConfirmListener(Activity activity, PushInfo pushInfo) {
		this.activity = activity;
		this.pushInfo = pushInfo;
	}

	/**
	 * The one push id is sent as actionId, moduleId and, as text, sourceId.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		ActionItem item = new ActionItem();
		item.actionType = pushInfo.zhuiType;
		item.actionId = pushInfo.zhuiId;
		item.moduleId = pushInfo.zhuiId; // the lists load by moduleId, the reader by sourceId
		item.sourceId = String.valueOf(pushInfo.zhuiId);
		item.title = pushInfo.newContent;
		// Launches from the alert's activity before finishing it.
		ActionLauncher.launch(activity, item, null);
		activity.finish();
	}
}
