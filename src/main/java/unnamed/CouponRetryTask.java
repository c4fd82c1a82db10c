/*
 * Behaves exactly like CouponRefreshTask: it calls MyCouponActivity.refreshCoupons for the stored
 * activity, on whichever thread runs it.
 */
package unnamed;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 优惠券刷新
 *
 */
public final class CouponRetryTask implements Runnable {
	/**
	 * 优惠券列表界面对象
	 */
	private MyCouponActivity activity;

	/**
	 * 创建 优惠券刷新
	 * 
	 * @param instance
	 *            优惠券列表界面对象
	 */
	public CouponRetryTask(MyCouponActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshCoupons(this.activity);
	}
}
