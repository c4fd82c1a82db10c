package unnamed;

import android.widget.TextView;

/**
 * The views of the summary row of an order's detail.
 */
final class SummaryViewHolder {
	TextView quantityText;
	TextView moneyText;
	TextView mailFeeText;
	TextView totalText;
	TextView totalNoteText;

	/**
	 * The adapter argument is not stored, and every view field starts out null.
	 */
	SummaryViewHolder(WeShopOrderAdapter adapter) {
	}
}
