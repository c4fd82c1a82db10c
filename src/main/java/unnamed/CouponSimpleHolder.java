/*
 * View cache for an id-0 type 2 coupon row; CouponAdapter binds info to the period view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.MyCouponActivity;

public final class CouponSimpleHolder {
	ImageView image;
	TextView title;
	TextView info;

	CouponSimpleHolder(MyCouponActivity activity) {
	}
}
