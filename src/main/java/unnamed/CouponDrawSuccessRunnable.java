/*
 * CouponDrawTask posts this after a successful draw. It closes the progress dialog, then has the
 * activity display the coupon from the result.
 */
package unnamed;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {
	/**
	 * 领取优惠券任务
	 */
	private CouponDrawTask task;
	private CouponDrawResult result;

	/**
	 * 创建 领取成功处理
	 * 
	 * @param task
	 *            领取优惠券任务
	 * @param result
	 *            领取优惠券结果
	 */
	CouponDrawSuccessRunnable(CouponDrawTask task, CouponDrawResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
		// result.coupon is passed on as parsed, with no null check here.
		MyCouponActivity.showDrawnCoupon(this.task.activity, this.result.coupon);
	}
}
