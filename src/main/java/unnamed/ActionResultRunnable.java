package unnamed;

import cn.ralrotra.client3104161.view.ActionView;

final class ActionResultRunnable implements Runnable {
	private ActionRunnable owner;
	private StatusResult item;

	ActionResultRunnable(ActionRunnable actionRunnable, StatusResult item) {
		this.owner = actionRunnable;
		this.item = item;
	}

	/**
	 * Runs on the view's handler thread, posted by ActionRunnable when the loaded result reports
	 * failure.
	 */
	public final void run() {
		this.owner.view.showStatus(this.item);
		ActionView.setLoadFinished(this.owner.view, Boolean.valueOf(true));
	}
}
