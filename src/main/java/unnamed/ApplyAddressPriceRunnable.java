package unnamed;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

/** Applies the quote for a new receiver on the UI thread, or shows why there is none. */
final class ApplyAddressPriceRunnable implements Runnable {
	private RefreshAddressTask task;
	private PriceResult result;

	ApplyAddressPriceRunnable(RefreshAddressTask task, PriceResult result) {
		this.task = task;
		this.result = result;
	}

	/**
	 * Runs on the UI thread. A failed quote leaves the shown price as it was and shows the
	 * server's message.
	 */
	@Override
	public final void run() {
		if (result.status.success) {
			WeShopOrderSubmitView.applyPrice(task.listener.view, result);
		} else {
			WeShopOrderSubmitView.showMessage(task.listener.view, WeShopOrderSubmitView.getActivity(task.listener.view), result.status.message);
		}
	}
}
