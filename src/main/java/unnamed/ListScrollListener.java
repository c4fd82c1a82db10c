/*
 * Moves a full list view to its next page when its last row comes into view, showing the footer
 * and starting the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CListFullView;

public final class ListScrollListener implements OnScrollListener {

	public ListScrollListener(CListFullView view) {
		listView = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// load the next page once the last row becomes visible
		if (visibleItemCount < totalItemCount
				&& (firstVisibleItem + visibleItemCount) == totalItemCount
				&& firstVisibleItem != CListFullView
						.getLastVisibleItem(listView)) {
			// The position is recorded before the page and loading checks, so a position that
			// fails them is not tried again until the first visible row changes.
			CListFullView.setLastVisibleItem(listView,
					firstVisibleItem);
			if (CListFullView
					.getCurrentPage(listView) < CListFullView
					.getTotalPages(listView)
					&& !CListFullView.isLoadingData(listView)) {
				CListFullView.setRefreshMode(listView, false);
				CListFullView.nextPage(listView);
				CListFullView.getFooterView(listView)
						.setVisibility(View.VISIBLE);
				new Thread(CListFullView
						.getLoadTask(listView)).start();
			}
		}
	}

	private CListFullView listView;
}
