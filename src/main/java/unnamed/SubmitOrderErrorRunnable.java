/*
 * Posted to the UI thread by SubmitOrderTask when the server rejects the order, to show the status
 * message the server returned.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

final class SubmitOrderErrorRunnable implements Runnable {
	private SubmitOrderTask task;
	private OrderSubmitResult result;

	SubmitOrderErrorRunnable(SubmitOrderTask task, OrderSubmitResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopOrderSubmitView.showMessage(task.listener.view,
				WeShopOrderSubmitView.getActivity(task.listener.view),
				result.status.message);
	}
}
