/*
 * View cache for an id-0 coupon row of type 1 or 3, stored by CouponAdapter as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.MyCouponActivity;

public final class CouponHolder {
	ImageView image;
	TextView title;
	TextView info;
	TextView badge;
	TextView period;

	CouponHolder(MyCouponActivity activity) {
	}
}
