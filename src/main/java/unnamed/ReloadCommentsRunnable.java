package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * Reloads the first page of 20 comments and replaces the current items with it.
 */
public final class ReloadCommentsRunnable implements Runnable {
	private WeShopCommentListView view;
	
	public ReloadCommentsRunnable(WeShopCommentListView view) {
		this.view = view;
	}
	
	public final void run() {
		try {
			CommentPage page = ApiClient.fetchCommentPage(WeShopCommentListView.getActivity(view), WeShopCommentListView.getAction(view).id, 1, 20);
			if(!page.status.success) {
				return;
			}
			
			// The shown list is emptied on the UI thread, and its adapter told, before the new page
			// is shown there.
			WeShopCommentListView.getHandler(view).post(new Runnable() {
				public void run() {
					WeShopCommentListView.getItems(view).clear();
					WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
				}
			});
			WeShopCommentListView.setPageData(view, page);
			WeShopCommentListView.updateList(view);
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
