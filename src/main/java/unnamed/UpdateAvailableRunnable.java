/*
 * Posted with the result of an update check. It dismisses the option list's progress dialog and
 * asks whether to download the release, using the description as the message. The object also
 * serves as the positive button's listener, which carries the stored url to a view intent.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.R;

/**
 * Shows the newer release; its download button opens the release's address.
 */
final class UpdateAvailableRunnable implements Runnable, DialogInterface.OnClickListener {
	private final CheckUpdateTask task;
	private final String description;
	private final String url;

	UpdateAvailableRunnable(CheckUpdateTask task, String description, String url) {
		this.task = task;
		this.description = description;
		this.url = url;
	}

	@Override
	public final void run() {
		OptionListActivity activity = task.parent.owner.activity;
		// Closes the progress dialog first, so the question is not shown while the progress dialog
		// remains open.
		OptionListActivity.getProgressDialog(activity).dismiss();
		new AlertDialog.Builder(activity).setTitle(2131165224).setMessage(description)
				.setPositiveButton(R.string.update_download, this).setNegativeButton(2131165222, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Which is ignored because only the positive button uses this listener; the negative
		// button has none. ACTION_VIEW passes the url to whatever app handles it.
		task.parent.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
