/*
 * Merges the list view's latest page into its shown items. On a refresh the items are cleared
 * first, then the page's comments are appended in order. Page 1 builds a new CommentListAdapter
 * over the items list and binds it, while later pages only notify the existing adapter. The
 * loading flag is cleared last in every case.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

import java.util.ArrayList;

public final class UpdateCommentListRunnable implements Runnable {
	private WeShopCommentListView view;
	
	public UpdateCommentListRunnable(WeShopCommentListView view) {
		this.view = view;
	}
	
	public final void run() {
		if(WeShopCommentListView.isRefresh(view)) {
			WeShopCommentListView.getItems(view).clear();
		}
		
		// An empty page without a refresh leaves the items and adapter alone and only clears the
		// loading flag.
		if(WeShopCommentListView.getPage(view).comments.size() > 0) {
			for(Comment comment : (ArrayList<Comment>) WeShopCommentListView.getPage(view).comments) {
				WeShopCommentListView.getItems(view).add(comment);
			}
			if(WeShopCommentListView.getPageIndex(view) > 1) {
				WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
			} else {
				WeShopCommentListView.setAdapter(view, new CommentListAdapter(view, WeShopCommentListView.getActivity(view), WeShopCommentListView.getAdapterOptions(view), WeShopCommentListView.getItems(view)));
				WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getAdapter(view));
			}
		} else if(WeShopCommentListView.isRefresh(view)) {
			// An empty page after a refresh leaves the list empty, which its adapter must be told.
			WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
		}
		WeShopCommentListView.setLoading(view, false);
	}
}
