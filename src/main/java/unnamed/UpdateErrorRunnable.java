/*
 * Reports a failed update check. It logs the exception under the CheckUpdateTask tag, dismisses
 * the progress dialog, then shows the failure string with no status attached.
 */
package unnamed;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.R;

/**
 * Says that the update check could not reach the server.
 */
final class UpdateErrorRunnable implements Runnable {
	private final CheckUpdateTask task;
	private final Exception error;

	UpdateErrorRunnable(CheckUpdateTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		OptionListActivity activity = task.parent.owner.activity;
		// String.valueOf writes "null" instead of throwing when no exception was kept.
		ApiClient.log("CheckUpdateTask", String.valueOf(error));
		OptionListActivity.getProgressDialog(activity).dismiss();
		ActionLauncher.showMessage(activity, activity.getString(R.string.update_check_failed), null);
	}
}
