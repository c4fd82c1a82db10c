/*
 * Top action click handler for type 2 coupon detail rows. Like CouponActionListener, it passes the
 * coupon id to MyCouponActivity.performCouponAction for the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MyCouponActivity;

final class CouponType2ActionListener implements View.OnClickListener {
	private CouponAdapter adapter;
	private Coupon coupon;

	CouponType2ActionListener(CouponAdapter adapter, Coupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(final View v) {
		MyCouponActivity.performCouponAction(adapter.activity, coupon.id);
	}
}
