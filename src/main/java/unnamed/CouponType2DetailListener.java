/*
 * Bottom action click handler for type 2 coupon detail rows. Like CouponDetailListener, it passes
 * the coupon id to MyCouponActivity.showCouponDetail for the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponType2DetailListener implements View.OnClickListener {
	private CouponAdapter adapter;
	private Coupon coupon;

	CouponType2DetailListener(CouponAdapter adapter, Coupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(final View v) {
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.id);
	}
}
