package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponListShowRunnable implements Runnable {
	/**
	 * 优惠券加载
	 */
	private CouponLoadTask task;

	/**
	 * 创建 优惠券列表显示
	 * 
	 * @param task
	 *            优惠券加载
	 */
	CouponListShowRunnable(CouponLoadTask task) {
		this.task = task;
	}

	public final void run() {
		// The list is shown and the empty placeholder hidden.
		MyCouponActivity.getListView(this.task.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(this.task.activity).setAdapter(new CouponAdapter(this.task.activity, 
				MyCouponActivity.getContext(this.task.activity), MyCouponActivity.getCoupons(this.task.activity)));
	}
}
