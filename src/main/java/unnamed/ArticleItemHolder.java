/*
 * Caches the views of one article row; the constructor sets nothing, so callers must fill every
 * field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of an article row. */
final class ArticleItemHolder {
	TextView title;
	ImageView image;
	TextView time;
	TextView description;
	View divider;

	ArticleItemHolder(ArticleListAdapter adapter, byte unused) {
	}
}
