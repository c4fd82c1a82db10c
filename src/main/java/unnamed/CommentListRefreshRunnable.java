/*
 * Calls the view's loadComments when run, so posting it to a handler defers a reload to that
 * handler's thread.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

/** 
 * 重新加载评论列表数据的runnable
 */
public final class CommentListRefreshRunnable implements Runnable {
    
    private WeShopCommentListView commentListView;
    
    public CommentListRefreshRunnable(WeShopCommentListView commentListView) {
        this.commentListView = commentListView;
    }

    @Override
    public final void run() {
        WeShopCommentListView.loadComments(commentListView);
    }
}
