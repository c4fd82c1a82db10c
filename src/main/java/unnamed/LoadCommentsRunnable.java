/*
 * Fetches one page of 20 comments at the list view's current page index and hands it to the view.
 * Action type 222 uses fetchCommentPage and other types use fetchCommentPageByType. The loading
 * flag is set first. A failed status has its message posted to the handler, and success updates
 * the total, the last-page flag and the list. An exception clears the flag and posts the error.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

public final class LoadCommentsRunnable implements Runnable {
	final WeShopCommentListView view;
	
	public LoadCommentsRunnable(WeShopCommentListView view) {
		this.view = view;
	}
	
	public final void run() {
		WeShopCommentListView.setLoading(view, true);
		try {
			if(WeShopCommentListView.getAction(view).actionType == 222) {
				WeShopCommentListView.setPageData(view, ApiClient.fetchCommentPage(WeShopCommentListView.getActivity(view), WeShopCommentListView.getAction(view).id, WeShopCommentListView.getPageIndex(view), 20));
			} else {
				WeShopCommentListView.setPageData(view, ApiClient.fetchCommentPageByType(WeShopCommentListView.getActivity(view), WeShopCommentListView.getAction(view).id, WeShopCommentListView.getPageIndex(view), 20));
			}
			if(!WeShopCommentListView.getPage(view).status.success) {
				WeShopCommentListView.getHandler(view).post(new ShowCommentStatusRunnable(this));
			} else {
				WeShopCommentListView.setTotalCount(view, WeShopCommentListView.getPage(view).pageInfo.total);
				// The loading flag stays set once the server reports no more pages, so no further
				// page is requested meanwhile.
				WeShopCommentListView.setLoading(view, !WeShopCommentListView.getPage(view).pageInfo.hasMore);
				// The last-page flag holds only when the current index equals the view's page
				// count, for example index 3 of 3.
				if(WeShopCommentListView.getPageIndex(view) == WeShopCommentListView.getPageCount(view)) {
					WeShopCommentListView.getListView(view).isLastPage = true;
				} else {
					WeShopCommentListView.getListView(view).isLastPage = false;
				}
				WeShopCommentListView.updateList(view);
			}
		} catch(Exception error) {
			WeShopCommentListView.setLoading(view, false);
			WeShopCommentListView.getHandler(view).post(new ShowCommentErrorRunnable(this, error));
		}
	}
}
