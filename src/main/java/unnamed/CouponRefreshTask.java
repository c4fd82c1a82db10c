/*
 * Calls MyCouponActivity.refreshCoupons for the activity it was given. It does no network work
 * itself and runs on whatever thread executes it.
 */
package unnamed;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 优惠券刷新
 *
 */
public final class CouponRefreshTask implements Runnable {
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
	public CouponRefreshTask(MyCouponActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshCoupons(this.activity);
	}
}
