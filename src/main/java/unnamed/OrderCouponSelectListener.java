/*
 * Applies the coupon picked from the coupon dialog's list to the order total. The row position
 * indexes the order's coupons list, and the coupon's type picks the rule. Type 1 subtracts the
 * amount only when the goods cost exceeds the threshold. Type 3 subtracts it from goods plus
 * freight, with a floor of zero. Type 0 clears the coupon and falls back to the quoted discount.
 * The chosen coupon id, or -1, is what SubmitOrderTask later sends. All rules use the committed
 * buyCount.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

/**
 * 选择优惠券监听
 */
public final class OrderCouponSelectListener implements AdapterView.OnItemClickListener {
	private WeShopOrderSubmitView view;
	private Dialog dialog;

	public OrderCouponSelectListener(WeShopOrderSubmitView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View itemView,
			int position, long id) {
		if (((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons.get(position)).type == 1) {
			// 优惠券
			WeShopOrderSubmitView.getCouponText(view).setText(
					((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons.get(position)).amount.value
							+ WeShopOrderSubmitView.getActivity(view).getResources()
									.getString(R.string.rmb));// 设置文字
			WeShopOrderSubmitView.getCouponTip(view).setVisibility(AdapterView.GONE);
			// 总价超过优惠券使用门槛时
			if ((Double.parseDouble(WeShopOrderSubmitView.getBuyInfo(view).price.value) * WeShopOrderSubmitView
					.getBuyInfo(view).buyCount) > Double
					.parseDouble(((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons.get(position)).threshold.value)) {
				// Example: price 20.00, count 2, threshold 30, amount 5 and freight 6. Since 40 >
				// 30, the total is 40 - 5 + 6 = 41. With count 1, 20 is not above 30, so the total
				// is 20 + 6 = 26, yet the coupon id is still recorded.
				WeShopOrderSubmitView
						.setTotalPrice(view,
								Double.parseDouble(WeShopOrderSubmitView
										.getBuyInfo(view).price.value)
										* WeShopOrderSubmitView.getBuyInfo(view).buyCount
										- Double.parseDouble(((CouponItem) WeShopOrderSubmitView
												.getOrderInfo(view).coupons.get(position)).amount.value)
										+ WeShopOrderSubmitView.getFreight(view));
			} else {
				WeShopOrderSubmitView.setTotalPrice(view, Double
						.parseDouble(WeShopOrderSubmitView.getBuyInfo(view).price.value)
						* WeShopOrderSubmitView.getBuyInfo(view).buyCount
						+ WeShopOrderSubmitView.getFreight(view));
			}
			WeShopOrderSubmitView.setCouponId(view, ((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons
					.get(position)).id);
		} else if (((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons.get(position)).type == 3) {
			// 代金券
			WeShopOrderSubmitView.getCouponText(view).setText(
					((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons.get(position)).amount.value
							+ WeShopOrderSubmitView.getActivity(view).getResources()
									.getString(R.string.yuanDaijinquan));// 设置文字
			WeShopOrderSubmitView.getCouponTip(view).setVisibility(AdapterView.GONE);
			WeShopOrderSubmitView.setCouponId(view, ((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons
					.get(position)).id);
			// 代金券金额大于总價格是
			if (Double.parseDouble(((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons.get(position)).amount.value) > Double
					.parseDouble(WeShopOrderSubmitView.getBuyInfo(view).price.value)
					* WeShopOrderSubmitView.getBuyInfo(view).buyCount
					+ WeShopOrderSubmitView.getFreight(view)) {
				// Example: an amount of 50 against price 20.00, count 2 and freight 6 (which sum
				// to 46) sets the total to 0. An amount of 10 gives 40 - 10 + 6 = 36.
				WeShopOrderSubmitView.setTotalPrice(view, 0.0);
			} else {
				WeShopOrderSubmitView
						.setTotalPrice(view,
								Double.parseDouble(WeShopOrderSubmitView
										.getBuyInfo(view).price.value)
										* WeShopOrderSubmitView.getBuyInfo(view).buyCount
										- Double.parseDouble(((CouponItem) WeShopOrderSubmitView
												.getOrderInfo(view).coupons.get(position)).amount.value)
										+ WeShopOrderSubmitView.getFreight(view));
			}
		} else if (((CouponItem) WeShopOrderSubmitView.getOrderInfo(view).coupons.get(position)).type == 0) {
			WeShopOrderSubmitView.getCouponText(view).setText(
					WeShopOrderSubmitView.getActivity(view).getResources()
							.getString(R.string.no_quan));// 设置文字
			WeShopOrderSubmitView.getCouponTip(view).setVisibility(AdapterView.VISIBLE);
			// The tip view is refilled from the view's stored price result, and the total uses the
			// quoted discount instead of a coupon.
			view.bindTipView(view.priceResult, WeShopOrderSubmitView.getCouponTip(view));
			WeShopOrderSubmitView
					.setTotalPrice(view,
							Double.parseDouble(WeShopOrderSubmitView.getBuyInfo(view).price.value)
									* WeShopOrderSubmitView.getBuyInfo(view).buyCount
									- WeShopOrderSubmitView.getDiscount(view)
									+ WeShopOrderSubmitView.getFreight(view));

			// -1 tells SubmitOrderTask to leave the couponId parameter out.
			WeShopOrderSubmitView.setCouponId(view, -1);
		}
		// The dialog closes and the total text refreshes for every type. A type matching no branch
		// leaves the total and the coupon id unchanged.
		dialog.dismiss();
		// 价格改变
		WeShopOrderSubmitView.getTotalPriceText(view).setText(
				WeShopOrderSubmitView.getPricePrefix(view)
						+ String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(view)));
	}
}
