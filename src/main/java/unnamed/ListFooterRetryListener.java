/*
 * Calls CListFullView.reload on the given list view each time its load callback fires.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListFullView;

public final class ListFooterRetryListener implements LoadCallback {

	public ListFooterRetryListener(CListFullView view) {
		listView = view;
	}

	@Override
	public final void onLoad() {
		CListFullView.reload(listView);
	}

	private CListFullView listView;
}
