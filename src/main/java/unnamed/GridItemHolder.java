package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an image grid cell. */
final class GridItemHolder {
	ImageView image;
	TextView text;

	/**
	 * Neither argument is used; the adapter fills the fields.
	 */
	GridItemHolder(ImageGridAdapter adapter, byte unused) {
	}
}
