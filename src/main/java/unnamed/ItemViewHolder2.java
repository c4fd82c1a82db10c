package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one cell of the home grid. */
final class ItemViewHolder2 {
	ImageView icon;
	TextView title;
	TextView badge;

	ItemViewHolder2(ItemAdapter adapter) {
	}
}
