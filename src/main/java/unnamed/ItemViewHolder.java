package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the image viewer's bar.
 */
final class ItemViewHolder {
	ImageView icon;
	TextView label;

	/**
	 * The adapter argument is not kept; the fields start null.
	 */
	ItemViewHolder(ImageListAdapter adapter) {
	}
}
