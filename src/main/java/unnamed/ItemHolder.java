package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of GridOptionAdapter.
 */
final class ItemHolder {
	TextView title;
	ImageView icon;

	/**
	 * The adapter argument is not kept; every view field starts null.
	 */
	ItemHolder(GridOptionAdapter adapter) {
	}
}
