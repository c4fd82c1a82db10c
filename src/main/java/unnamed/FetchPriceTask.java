/*
 * Price query run on a worker thread after the count is confirmed. It sends the seller, pending
 * count, receiver id and SKU to ApiClient.getPrice and posts the result to the UI thread, where
 * ApplyPriceResultRunnable applies it.
 */
package unnamed;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

final class FetchPriceTask implements Runnable {
	final CountConfirmClickListener listener;

	FetchPriceTask(CountConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			PriceResult result = ApiClient.getPrice(
					WeShopOrderSubmitView.getActivity(listener.parent.view),
					WeShopOrderSubmitView.getBuyInfo(listener.parent.view).sellerId,
					WeShopOrderSubmitView.getPendingCount(listener.parent.view),
					WeShopOrderSubmitView.getReceiverId(listener.parent.view),
					WeShopOrderSubmitView.getBuyInfo(listener.parent.view).skuId);

			// Posting keeps every view change on the handler's thread. Whether the quote succeeded
			// is judged there.
			WeShopOrderSubmitView.getHandler(listener.parent.view).post(
					new ApplyPriceResultRunnable(this, result));

		} catch (Exception ex) {
			// On failure only the load-failed message is posted, so the count and price stay as they were.
			ex.printStackTrace();
			WeShopOrderSubmitView.getHandler(listener.parent.view).post(() -> WeShopOrderSubmitView.showMessage(listener.parent.view,
					WeShopOrderSubmitView.getActivity(listener.parent.view), WeShopOrderSubmitView.getActivity(listener.parent.view).getString(R.string.order_load_failed)));
		}
	}
}
