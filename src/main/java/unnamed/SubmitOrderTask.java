/*
 * Submits the order from a worker thread. It gathers the comment, coupon, buy info, receiver and
 * delivery from the order view, builds the submit URL, sends it through HttpClient and reads an
 * OrderSubmitResult. On success it opens payment when the result needs it, or else the
 * purchase-success screen, both with request code 60234. A rejected order posts
 * SubmitOrderErrorRunnable, and any exception posts a generic failure message.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopPayActivity;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class SubmitOrderTask implements Runnable {
	final SubmitOrderClickListener listener;

	SubmitOrderTask(SubmitOrderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			if (!WeShopOrderSubmitView.getCommentEdit(listener.view).getText().equals("")) {
				WeShopOrderSubmitView.setBuyComment(
						listener.view,
						WeShopOrderSubmitView.getCommentEdit(listener.view).getText()
								.toString());
			}
			StringBuilder builder = new StringBuilder();
			// Coupon id -1 means no coupon, so the parameter is built only for other ids; for
			// example, coupon 42 gives "&couponId=42".
			if (WeShopOrderSubmitView.getCouponId(listener.view) != -1) {
				WeShopOrderSubmitView.setCouponParam(listener.view,
						builder.append("&couponId=")
								.append(WeShopOrderSubmitView.getCouponId(listener.view))
								.toString());
			}
			BaseActivity activity = WeShopOrderSubmitView.getActivity(listener.view);
			int buyCount = WeShopOrderSubmitView.getBuyInfo(listener.view).buyCount;
			long itemId = WeShopOrderSubmitView.getBuyInfo(listener.view).itemId;
			long skuId = WeShopOrderSubmitView.getBuyInfo(listener.view).skuId;
			String buyComment = WeShopOrderSubmitView.getBuyComment(listener.view);
			long receiverId = WeShopOrderSubmitView.getReceiverId(listener.view);
			String orderIdentity = WeShopOrderSubmitView.getOrderInfo(listener.view).orderIdentity;
			String deliver = WeShopOrderSubmitView.getDeliver(listener.view);

			// The builder is reused for the URL, so it is cleared once the coupon parameter has
			// been copied out of it.
			builder.setLength(0);
			// Only the comment is URL-encoded; every other value goes in as it is, and the common
			// parameters come last.
			builder.append(AppConfig.getBaseUrl(activity, ""))
					.append("/weshop/order/WsOrderSubmit.")
					.append(AppConfig.pageExtension).append("?BuyCount=").append(buyCount)
					.append("&ItemId=").append(itemId).append("&SkuId=")
					.append(skuId).append("&BuyComment=")
					.append(URLEncoder.encode(buyComment)).append("&ReceiverId=")
					.append(receiverId).append("&OrderIdentity=")
					.append(orderIdentity).append("&deliver=")
					.append(deliver)
					.append(WeShopOrderSubmitView.getCouponId(listener.view) != -1 ? WeShopOrderSubmitView.getCouponParam(listener.view) : "")
					.append(AppConfig.getCommonParams(activity));

			OrderSubmitResult sr = new OrderSubmitResult(HttpClient.request(activity,
					builder.toString(), 0, true, false));
			// The dialog is dismissed as soon as the response is read, before the result is
			// checked, so it closes on success and rejection alike.
			WeShopOrderSubmitView.getLoadingDialog(listener.view).dismiss();
			if (sr.status.success) {
				if (sr.needPay) {
					// The payment screen gets the first seller's uid, the transaction id and the
					// offered pay types. sellers needs at least one entry; otherwise get throws
					// and the failure message is shown.
					final Intent intent = new Intent(
							WeShopOrderSubmitView.getActivity(listener.view),
							WeShopPayActivity.class);
					//设置传入的支付ID等
					intent.putExtra("toUID",
							((OrderSeller) WeShopOrderSubmitView.getOrderInfo(listener.view).sellers.get(0)).uid);
					intent.putExtra("TID", sr.tid);
					intent.putExtra("PayTypeList", sr.payTypes);
					WeShopOrderSubmitView.getHandler(listener.view).post(() -> WeShopOrderSubmitView.getActivity(listener.view).startActivityForResult(
							intent, 60234));
				} else {
					/*进入购买成功界面*/
					final Intent intent = new Intent(
							WeShopOrderSubmitView.getActivity(listener.view),
							BaseActivity.class);
					ActionItem ai = new ActionItem();
					// Action type 200003 with buyok set opens the success screen, which is
					// addressed with the first seller's shopUid instead of uid.
					ai.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra(
							"toUID",
							((OrderSeller) WeShopOrderSubmitView.getOrderInfo(listener.view).sellers
									.get(0)).shopUid);
					intent.putExtra("ActionItem", ai);
					
					WeShopOrderSubmitView.getHandler(listener.view).post(() -> WeShopOrderSubmitView.getActivity(listener.view).startActivityForResult(
							intent,
							60234));
				}
			} else {
				WeShopOrderSubmitView.getHandler(listener.view).post(
						new SubmitOrderErrorRunnable(this, sr));
			}
		} catch (Exception ex) {
			WeShopOrderSubmitView.getLoadingDialog(listener.view).dismiss();
			ex.printStackTrace();
			WeShopOrderSubmitView.getHandler(listener.view).post(() -> WeShopOrderSubmitView.showMessage(listener.view,
					WeShopOrderSubmitView.getActivity(listener.view), WeShopOrderSubmitView.getActivity(listener.view).getString(R.string.order_action_failed)));
		}
	}
}
