/*
 * Loads an action's result on a worker thread and routes the outcome. An unsuccessful status is
 * posted to the view's handler for display. A success shows the content directly. Any exception is
 * posted as an error dialog offering retry or finish. The progress dialog is dismissed on every
 * path before the outcome is handled.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ActionView;

public final class ActionRunnable implements Runnable {
	final ActionView view;

	public ActionRunnable(ActionView view) {
		this.view = view;
	}

	public final void run() {
		try {
			ActionView.setResult(this.view, ApiClient.loadAction(ActionView.getActivity(this.view),
					ActionView.getAction(this.view).zid,
					ActionView.getAction(this.view).actionId,
					ActionView.getAction(this.view).sourceId, 
					ActionView.getAction(this.view).actionParam,
					ActionView.getAction(this.view), false));

			ActionView.getProgressDialog(this.view).dismiss();

			if (!ActionView.getResult(this.view).status.success) {
				StatusResult status = ActionView.getResult(this.view).status;

				this.view.handler.post(new ActionResultRunnable(this,
						status));
			} else {
				// Unlike the failure paths, this branch calls showContent and setLoadFinished
				// straight from the worker thread instead of posting them.
				ActionView.showContent(this.view);
				ActionView.setLoadFinished(this.view, Boolean.valueOf(true));
			}

		} catch (Exception e) {
			ActionView.getProgressDialog(this.view).dismiss();

			this.view.handler.post(new ErrorDialogRunnable(this,
					e));
		}
	}
}
