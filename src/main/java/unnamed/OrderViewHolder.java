package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a product row of an order's detail.
 */
final class OrderViewHolder {
	ImageView image;
	TextView flag;
	TextView name;
	TextView brief;
	TextView money;
	TextView quantity;
	TextView actionLeft;
	TextView actionRight;

	/**
	 * The fields start null and are filled by whoever inflates the row.
	 */
	OrderViewHolder(WeShopOrderAdapter adapter) {
	}
}
