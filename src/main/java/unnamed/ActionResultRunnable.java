/*
 * Runs on the view's handler after a load returns an unsuccessful status: it shows that status and
 * then marks the load as finished.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ActionView;

final class ActionResultRunnable implements Runnable {
	private ActionRunnable owner;
	private StatusResult status;

	ActionResultRunnable(ActionRunnable actionRunnable, StatusResult status) {
		this.owner = actionRunnable;
		this.status = status;
	}

	public final void run() {
		this.owner.view.showStatus(this.status);
		ActionView.setLoadFinished(this.owner.view, Boolean.valueOf(true));
	}
}
