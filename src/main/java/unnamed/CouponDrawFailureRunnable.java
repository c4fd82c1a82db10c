/*
 * CouponDrawTask posts this when a draw fails. It closes the activity's progress dialog and shows
 * the result's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponDrawFailureRunnable implements Runnable {
	/**
	 * 领取优惠券任务
	 */
	private CouponDrawTask task;
	/**
	 * Holds the failure text in status.message; on a thrown exception CouponDrawTask fills it with
	 * the order_action_failed string.
	 */
	private CouponDrawResult result;

	/**
	 * 创建 领取失败处理
	 * 
	 * @param task
	 *            领取优惠券任务
	 * @param result
	 *            领取优惠券结果
	 */
	CouponDrawFailureRunnable(CouponDrawTask task, CouponDrawResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(this.task.activity), this.result.status.message, 
				Toast.LENGTH_SHORT).show();
	}
}
