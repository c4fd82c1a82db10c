/*
 * Each time its load callback fires, asks the full list view to reload through
 * CListFullView.reload.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListFullView;

public final class ListFooterLoadListener implements LoadCallback {

	public ListFooterLoadListener(CListFullView view) {
		listView = view;
	}

	@Override
	public final void onLoad() {
		CListFullView.reload(listView);
	}

	private CListFullView listView;
}
