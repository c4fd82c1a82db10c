package unnamed;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressDetailView;

/**
 * Shows the message of a failed "set as default" on the UI thread.
 */
final class ReceiverDetailSaveErrorRunnable implements Runnable {
	private ReceiverDetailSaveTask task;
	private StatusResult result;

	ReceiverDetailSaveErrorRunnable(ReceiverDetailSaveTask task, StatusResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// The whole status goes along with its message; this shows UI, so it runs on the UI
		// thread.
		ActionLauncher.showMessage(WeShopReceiverAddressDetailView.accessActivity(task.outer.view), result.message, result);
	}
}
