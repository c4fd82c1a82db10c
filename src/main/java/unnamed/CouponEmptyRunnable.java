/*
 * CouponLoadTask posts this when the loaded coupons are null or empty. It hides the list view and
 * shows the empty view in its place.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponEmptyRunnable implements Runnable {
	/**
	 * 优惠券加载
	 */
	private CouponLoadTask task;

	/**
	 * 创建 空列表显示
	 * 
	 * @param task
	 *            优惠券加载
	 */
	CouponEmptyRunnable(CouponLoadTask task) {
		this.task = task;
	}

	public final void run() {
		MyCouponActivity.getListView(this.task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.VISIBLE);
	}
}
