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
	 * @param paramCouponDrawTask
	 *            领取优惠券任务
	 * @param paramCouponDrawResult
	 *            领取优惠券结果
	 */
	CouponDrawSuccessRunnable(CouponDrawTask paramCouponDrawTask, CouponDrawResult paramCouponDrawResult) {
		this.task = paramCouponDrawTask;
		this.result = paramCouponDrawResult;
	}

	/**
	 * Dismisses the progress dialog, then shows the coupon returned by the server.
	 */
	public final void run() {
		MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
		MyCouponActivity.showDrawnCoupon(this.task.activity, this.result.coupon);
	}
}
