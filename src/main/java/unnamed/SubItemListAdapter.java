package unnamed;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.CListFullView;

import java.util.ArrayList;

/**
 * Rows of a content list's sub items (its child categories).
 */
public final class SubItemListAdapter extends ListFullAdapter {
	public SubItemListAdapter(CListFullView view, BaseActivity activity, int style, ArrayList items) {
		// Adds nothing to ListFullAdapter; style and items are passed on unchanged.
		super(view, activity, style, items);
	}
}
