/*
 * Click handler for the bottom action of a type 1 or 3 coupon detail row. It passes the coupon's
 * id to MyCouponActivity.showCouponDetail for the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponDetailListener implements View.OnClickListener {
	private CouponAdapter adapter;
	private Coupon coupon;

	CouponDetailListener(CouponAdapter adapter, Coupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(final View v) {
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.id);
	}
}
