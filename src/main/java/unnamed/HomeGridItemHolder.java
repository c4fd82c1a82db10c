package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one cell of the home grid. */
final class HomeGridItemHolder {
	ImageView icon;
	TextView title;
	TextView badge;

	/**
	 * The adapter argument is not kept; ItemAdapter fills the fields.
	 */
	HomeGridItemHolder(ItemAdapter adapter) {
	}
}
