package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an image and text row. */
final class ImageTextHolder {
	TextView title;
	TextView description;
	ImageView image;

	/**
	 * The adapter argument is not kept; the fields start null.
	 */
	ImageTextHolder(ImageTextAdapter adapter) {
	}
}
