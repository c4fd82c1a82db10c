/*
 * Does the same as CommentListRefreshRunnable: each run calls the view's loadComments, wherever
 * the runnable is posted or run.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

/** 
 * 重新加载评论列表数据的runnable
 */
public final class CommentListReloadRunnable implements Runnable {

    private WeShopCommentListView commentListView;
    
    public CommentListReloadRunnable(WeShopCommentListView commentListView) {
        this.commentListView = commentListView;
    }

    @Override
    public final void run() {
        WeShopCommentListView.loadComments(commentListView);
    }
}
