/*
 * On refresh, only recomputes the full list view's page info through CListFullView.updatePageInfo,
 * without loading anything.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListFullView;

public final class ListRefreshListener implements
		ActionCallback {

	public ListRefreshListener(CListFullView view) {
		listView = view;
	}

	@Override
	public final void onRefresh() {
		CListFullView.updatePageInfo(listView);
	}

	private CListFullView listView;

}
