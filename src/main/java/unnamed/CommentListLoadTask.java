/*
 * Loads the first page of twenty comments off the UI thread, alternating between all comments and
 * only the user's own: each run requests the mode opposite to selfOnly and, once the request
 * returns, flips the flag. On success it stores page index and count, marks the list view's last
 * page, and posts to the view's handler a runnable that replaces the items, followed by
 * CommentListLoadSuccessRunnable. An empty page posts a dialog dismiss and a "none" toast instead,
 * and an exception posts CommentListLoadFailureRunnable.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * 评论列表加载数据任务
 *
 */
public final class CommentListLoadTask implements Runnable {
    
    /**
     * 评论列表视图
     */
    final WeShopCommentListView commentListView;
    
    public CommentListLoadTask(WeShopCommentListView commentListView) {
        this.commentListView = commentListView;
    }

    @Override
    public final void run() {
        try {
            CommentPage commentPage;
            
            if (WeShopCommentListView.isSelfOnly(commentListView)) {
                // actionParam is rewritten each run, so other code reading it sees the query of
                // the mode last requested.
                WeShopCommentListView.getAction(commentListView).actionParam = WeShopCommentListView.getBaseQuery(commentListView);
                commentPage = ApiClient.getComments(WeShopCommentListView.getActivity(commentListView),
                        WeShopCommentListView.getAction(commentListView).actionParam, 1, 20);
                WeShopCommentListView.setSelfOnly(commentListView, false);
                
            } else {
                // "&self=1" goes at the end, so the second and third pairs that CommentPostTask
                // parses from actionParam stay the same.
                WeShopCommentListView.getAction(commentListView).actionParam = WeShopCommentListView.getBaseQuery(commentListView) + "&self=1";
                commentPage = ApiClient.getComments(WeShopCommentListView.getActivity(commentListView),
                        WeShopCommentListView.getAction(commentListView).actionParam, 1, 20);
                WeShopCommentListView.setSelfOnly(commentListView, true);
            }
            
            if (commentPage.status.success) {
                WeShopCommentListView.setPageCount(commentListView, commentPage.pageInfo.pageCount);
                WeShopCommentListView.setPageIndex(commentListView, commentPage.pageInfo.pageIndex);
                
                // For example index 1 of count 1 marks the last page, while index 1 of 3 does not.
                if (WeShopCommentListView.getPageIndex(commentListView) == WeShopCommentListView.getPageCount(commentListView)) {
                    WeShopCommentListView.getListView(commentListView).isLastPage = true;
                } else {
                    WeShopCommentListView.getListView(commentListView).isLastPage = false;
                }
                
                if (commentPage.comments.size() > 0) {
                    // The shown list changes on the UI thread, just before the success runnable
                    // notifies its adapter.
                    WeShopCommentListView.getHandler(commentListView).post(new Runnable() {
                        public void run() {
                            // Clearing first makes the new page replace the old items instead of
                            // adding to them.
                            WeShopCommentListView.getItems(commentListView).clear();

                            for (Comment comment : (ArrayList<Comment>) commentPage.comments) {
                                WeShopCommentListView.getItems(commentListView).add(comment);
                            }
                        }
                    });
                    
                    // With no adapter the items still change, but no success runnable is posted
                    // and nothing here dismisses the progress dialog.
                    if (WeShopCommentListView.getAdapter(commentListView) != null) {
                        WeShopCommentListView.getHandler(commentListView).post(
                                new CommentListLoadSuccessRunnable(this));
                    }
                } else {
                    // An empty page puts actionParam back to the plain base query, while selfOnly
                    // keeps its new value.
                    WeShopCommentListView.getAction(commentListView).actionParam = WeShopCommentListView.getBaseQuery(commentListView);
                    
                    WeShopCommentListView.getHandler(commentListView).post(new Runnable() {
                        public void run() {
                            WeShopCommentListView.getProgressDialog(commentListView).dismiss();
                            Toast.makeText(WeShopCommentListView.getActivity(commentListView),
                                    WeShopCommentListView.getActivity(commentListView).getResources().getString(R.string.status_none),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopCommentListView.getHandler(commentListView).post(new CommentListLoadFailureRunnable(this));
        }
    }
}
