/*
 * View cache for a coupon detail row, filled by CouponAdapter after inflation and stored as the
 * row view's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.MyCouponActivity;

public final class CouponDetailHolder {
	ImageView image;
	TextView title;
	TextView info;
	TextView summary;
	TextView note;
	TextView topAction;
	TextView bottomAction;
	TextView badge;

	CouponDetailHolder(MyCouponActivity activity) {
	}
}
