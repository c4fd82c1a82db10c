package unnamed;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.R;

/**
 * Says why there is no update, in the server's words (such as "already the newest version").
 */
final class UpdateFailedRunnable implements Runnable {
	private final CheckUpdateTask task;
	private final UpdateResult result;

	UpdateFailedRunnable(CheckUpdateTask task, UpdateResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		OptionListActivity activity = task.parent.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		// The server's status is shown with the fixed text, after the progress dialog has closed.
		ActionLauncher.showMessage(activity, activity.getString(R.string.update_latest), result.status);
	}
}
