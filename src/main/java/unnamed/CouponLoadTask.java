/*
 * Fetches the user's coupons in a single request with ft=-2 and no paging parameters, and stores
 * them on the activity. It then posts CouponListShowRunnable for a non-empty list or
 * CouponEmptyRunnable otherwise.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 优惠券加载
 *
 */
public final class CouponLoadTask implements Runnable {
	/**
	 * 优惠券列表界面对象
	 */
	final MyCouponActivity activity;

	/**
	 * 创建 优惠券加载
	 * 
	 * @param instance
	 *            优惠券列表界面对象
	 */
	public CouponLoadTask(MyCouponActivity instance) {
		this.activity = instance;
	}

	public final void run() {
		try {
			Context ctx = MyCouponActivity.getContext(this.activity);
			String urlPath = AppConfig.getBaseUrl(ctx, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2";
			urlPath += AppConfig.getCommonParams(ctx);
			CouponListResult results = new CouponListResult(HttpClient.request(ctx, urlPath, 0, true, false));
			// On a failed status nothing is stored or posted, so the screen keeps whatever it
			// showed before.
			if (results.status.success) {
				MyCouponActivity.setCoupons(this.activity, results.coupons);
				if ((MyCouponActivity.getCoupons(this.activity) != null) && (MyCouponActivity.getCoupons(this.activity).size() > 0)) {
					MyCouponActivity.getHandler(this.activity).post(new CouponListShowRunnable(this));
				}  else { 
					MyCouponActivity.getHandler(this.activity).post(new CouponEmptyRunnable(this)); 
				}
			}
		} catch (Exception e) {
			// Exceptions are only logged and no runnable is posted, so the UI receives no sign of
			// the failure.
			e.printStackTrace();
		}
	}
}
