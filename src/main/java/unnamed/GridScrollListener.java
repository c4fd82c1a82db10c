/*
 * Loads the next page of a grid once the user scrolls to its end, showing the loading dialog and
 * running the view's load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3104161.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {

	public GridScrollListener(CListGridImgTxtView view) {
		gridView = view;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A load starts only when the content overflows the screen, the last item is visible, this
		// first position has not already started a load, pages remain and no load is running.
		// Example: 20 items, 8 visible from 12, page 1 of 3 loads page 2.
		if (visibleItemCount < totalItemCount
				&& (firstVisibleItem + visibleItemCount) == totalItemCount
				&& firstVisibleItem != CListGridImgTxtView
						.getLastVisibleItem(gridView)
				&& CListGridImgTxtView
						.getCurrentPage(gridView) < CListGridImgTxtView
						.getTotalPages(gridView)
				&& !CListGridImgTxtView.isLoadingData(gridView)) {
			CListGridImgTxtView.setLastVisibleItem(gridView,
					firstVisibleItem);
			CListGridImgTxtView.setRefreshMode(gridView, false);
			CListGridImgTxtView.nextPage(gridView);
			CListGridImgTxtView.getLoadingDialog(gridView).show();
			new Thread(CListGridImgTxtView
					.getLoadTask(gridView)).start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {

	}

	private CListGridImgTxtView gridView;

}
