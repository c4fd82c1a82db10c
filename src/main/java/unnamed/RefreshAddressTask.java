/*
 * Price query run on a worker thread after the receiver's province changes. Unlike FetchPriceTask,
 * it uses the committed buy count and posts the result to ApplyAddressPriceRunnable. On failure it
 * only logs, so the price stays as it was.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

final class RefreshAddressTask implements Runnable {
	final AddressResultHandler listener;

	RefreshAddressTask(AddressResultHandler listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			PriceResult result = ApiClient.getPrice(
					WeShopOrderSubmitView.getActivity(listener.view),
					WeShopOrderSubmitView.getBuyInfo(listener.view).sellerId,
					WeShopOrderSubmitView.getBuyCount(listener.view),
					WeShopOrderSubmitView.getReceiverId(listener.view),
					WeShopOrderSubmitView.getBuyInfo(listener.view).skuId);

			WeShopOrderSubmitView.getHandler(listener.view).post(
					new ApplyAddressPriceRunnable(this, result));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
