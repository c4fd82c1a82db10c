/*
 * Runs on the UI handler after OrderCountTask gets a successful reply: it hides the order progress
 * view and updates five count badges. Each badge follows one rule: a count above zero is shown as
 * text, and zero or a negative count hides the badge, so a badge from an earlier load never
 * lingers.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

final class OrderCountUpdate implements Runnable {
	private OrderCountResult result;
	private OrderCountTask task;

	OrderCountUpdate(OrderCountTask task, OrderCountResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopUserInfoView.getOrderProgressView(this.task.userInfoView).setVisibility(View.GONE);
		// Example: pendingPay 3 shows the badge with "3"; pendingPay 0 sets it to GONE.
		if (this.result.pendingPay > 0) {
			WeShopUserInfoView.getPendingPayCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			// Appending "" makes a String, so setText takes it as text; TextView.setText(int)
			// would treat the number as a resource id.
			WeShopUserInfoView.getPendingPayCountView(this.task.userInfoView).setText(result.pendingPay + "");
		} else WeShopUserInfoView.getPendingPayCountView(this.task.userInfoView).setVisibility(View.GONE);
		if (this.result.pendingShip > 0) {
			WeShopUserInfoView.getPendingShipCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getPendingShipCountView(this.task.userInfoView).setText(result.pendingShip + "");
		} else WeShopUserInfoView.getPendingShipCountView(this.task.userInfoView).setVisibility(View.GONE);
		if (this.result.pendingReceive > 0) {
			WeShopUserInfoView.getPendingReceiveCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getPendingReceiveCountView(this.task.userInfoView).setText(result.pendingReceive + "");
		} else WeShopUserInfoView.getPendingReceiveCountView(this.task.userInfoView).setVisibility(View.GONE);
		if (this.result.pendingComment > 0) {
			WeShopUserInfoView.getPendingCommentCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getPendingCommentCountView(this.task.userInfoView).setText(result.pendingComment + "");
		} else WeShopUserInfoView.getPendingCommentCountView(this.task.userInfoView).setVisibility(View.GONE);
		if (this.result.refund > 0) {
			WeShopUserInfoView.getRefundCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getRefundCountView(this.task.userInfoView).setText(result.refund + "");
		} else WeShopUserInfoView.getRefundCountView(this.task.userInfoView).setVisibility(View.GONE);
	}
}
