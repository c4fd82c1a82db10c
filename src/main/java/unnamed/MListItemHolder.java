/*
 * Holds the child views of one list row, so a recycled row skips repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.view.MListView;

public final class MListItemHolder {
	ImageView badge;
	ImageView icon;
	TextView info;
	TextView price;
	TextView subtitle;
	TextView tag;
	TextView title;

	MListItemHolder(MListView view) {
	}
}
