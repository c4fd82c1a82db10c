/*
 * CouponPageLoadTask posts this once the merged coupon list has at least one entry, so
 * showCouponList runs on the handler's thread, not the loader's.
 */
package unnamed;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponListRefreshRunnable implements Runnable {
	/**
	 * 列表加载
	 */
	private CouponPageLoadTask task;

	/**
	 * 创建 列表刷新
	 * 
	 * @param task
	 *            列表加载
	 */
	CouponListRefreshRunnable(CouponPageLoadTask task) {
		this.task = task;
	}

	public final void run() {
		MyCouponActivity.showCouponList(this.task.activity);
	}
}
