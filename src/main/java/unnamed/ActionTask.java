package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.LayoutRelative;

/**
 * Opens an action's screen in BaseActivity, which places the view for the action's type. Mode 0
 * starts it, mode 1 starts it for a result (request code 60234); no caller embeds (negative mode).
 */
public final class ActionTask extends AsyncTask {
	private final Context context;
	private final ActionItem item;
	private final int mode;
	private final InnerItem innerItem;

	public ActionTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// No background work; the task only delays the start to onPostExecute on the UI thread.
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		intent.putExtra("InnerItem", innerItem);
		// Mode 1 casts the context to Activity; any other mode starts nothing.
		if (mode == 0) {
			context.startActivity(intent);
		} else if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		}
	}
}
