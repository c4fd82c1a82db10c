/*
 * Dispatches a choice from the content-status dialog. The leading entries launch the status's
 * actions, and the entry right after them retries the content load.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class ContentActionDialogClickListener implements
		DialogInterface.OnClickListener {
	private Context context;
	private CharSequence[] items;
	private StatusResult info;

	private ContentShowView view;
	public ContentActionDialogClickListener(final ContentShowView view, StatusResult info,
			Context context, CharSequence[] items) {
		this.view=view;
		this.info = info;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// With two actions, indexes 0 and 1 launch them and 2 retries unless retryDisabled is set.
		// Higher indexes do nothing.
		if (which < info.actions.size()) {
			ActionLauncher
					.launch(this.context, (ActionItem) info.actions.get(which),null);
		} else if ((which == info.actions.size())
				&& (!info.retryDisabled)) {
			// The reload runs on a new thread, off the thread that delivers the click.
			new Thread(this.view.loadContent).start();
		}
	}
}
