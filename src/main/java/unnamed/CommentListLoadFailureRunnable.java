/*
 * Closes the comment list's progress dialog after a load throws; it is posted to the view's
 * handler and changes nothing else.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * 加载数据任务失败操作的runnable
 *
 */
final class CommentListLoadFailureRunnable implements Runnable {
    
    /**
     * 数据加载任务
     */
    private CommentListLoadTask loadTask;
    
    CommentListLoadFailureRunnable(CommentListLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(loadTask.commentListView).dismiss();
    }
}
