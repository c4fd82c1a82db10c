package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of OptionAdapter2.
 */
final class ItemHolder {
	TextView title;
	ImageView icon;

	ItemHolder(OptionAdapter2 adapter) {
	}
}
