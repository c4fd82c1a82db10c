package unnamed;

import android.widget.TextView;

/**
 * Caches the name view of one select_city_row, stored as the row view's tag.
 */
final class CityItemViewHolder {
	TextView nameView;

	/**
	 * The name view is set by the adapter after construction.
	 */
	CityItemViewHolder(CityListAdapter adapter, byte unused) {
	}
}
