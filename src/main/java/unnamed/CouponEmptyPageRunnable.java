/*
 * CouponPageLoadTask posts this when the merged coupon list is null or empty. It hides the list
 * view and shows the empty view in its place.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponEmptyPageRunnable implements Runnable {
	/**
	 * 列表加载
	 */
	private CouponPageLoadTask task;

	/**
	 * 创建 空列表显示
	 * 
	 * @param task
	 *            列表加载
	 */
	CouponEmptyPageRunnable(CouponPageLoadTask task) {
		this.task = task;
	}

	public final void run() {
		MyCouponActivity.getListView(this.task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.VISIBLE);
	}
}
