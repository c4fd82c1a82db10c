/*
 * Posted to the UI thread by FetchPriceTask to apply a price quote to the order view. On success
 * it stores the result, freight and discount. On failure it shows the server's status message and
 * changes nothing.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

final class ApplyPriceResultRunnable implements Runnable {
	private FetchPriceTask task;
	private PriceResult result;

	ApplyPriceResultRunnable(FetchPriceTask task, PriceResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		if (result.status.success) {
			WeShopOrderSubmitView.setPriceResult(task.listener.parent.view, result);
			//运费
			if (result.freight.type > 0 && result.freight.fee != null
					&& result.freight.fee.value != null && !result.freight.fee.value.equals("")) {
				// Freight counts only when its type is positive and the fee text is non-empty.
				// Otherwise it is 0, so a missing fee never reaches parseDouble.
				WeShopOrderSubmitView.setFreight(task.listener.parent.view, Double
						.parseDouble(result.freight.fee.value));
			} else {
				WeShopOrderSubmitView.setFreight(task.listener.parent.view, 0.0);
			}
			//优惠金额
			if (result.discount != null && result.discount.amount != null
					&& !result.discount.amount.value.equals("")) {
				WeShopOrderSubmitView.setDiscount(task.listener.parent.view, Double
						.parseDouble(result.discount.amount.value));
			} else {
				// A missing discount or amount also gives 0.
				WeShopOrderSubmitView.setDiscount(task.listener.parent.view, 0.0);
			}
			//刷新总价
			if (WeShopOrderSubmitView.isCountChanged(task.listener.parent.view)) {
				// The total is rebuilt only when the picked count differs from the last applied
				// one. The flag is cleared first, so a later quote for the same count skips this
				// step. Example: price 12.50, count 3, discount 5 and freight 8 give 12.50*3 - 5 +
				// 8 = 40.50, shown as the prefix followed by "40.50".
				WeShopOrderSubmitView.setCountChanged(
						task.listener.parent.view, false);
				WeShopOrderSubmitView.setTotalPrice(
						task.listener.parent.view,
						(Double.parseDouble(WeShopOrderSubmitView
								.getBuyInfo(task.listener.parent.view).price.value)
								* WeShopOrderSubmitView.getPendingCount(task.listener.parent.view) - WeShopOrderSubmitView
								.getDiscount(task.listener.parent.view)) + WeShopOrderSubmitView.getFreight(task.listener.parent.view));
				WeShopOrderSubmitView.getTotalPriceText(task.listener.parent.view).setText(
						WeShopOrderSubmitView.getPricePrefix(task.listener.parent.view)
								+ String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(task.listener.parent.view)));
				// The pending count is committed to buyCount and shown only after a successful
				// quote.
				WeShopOrderSubmitView.getBuyInfo(task.listener.parent.view).buyCount = WeShopOrderSubmitView
						.getPendingCount(task.listener.parent.view);
				WeShopOrderSubmitView.getCountText(task.listener.parent.view).setText(
						new StringBuilder().append(
								WeShopOrderSubmitView.getPendingCount(task.listener.parent.view))
								.toString());
			}
		} else {
			WeShopOrderSubmitView.showMessage(task.listener.parent.view,
					WeShopOrderSubmitView.getActivity(task.listener.parent.view),
					result.status.message);
		}
	}
}
