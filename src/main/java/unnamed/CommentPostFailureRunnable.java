/*
 * Shows, through the view's showError, the status message of a comment post whose status was not
 * successful; CommentPostTask posts it to the view's handler so it runs there.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * 发表评论任务失败操作的runnable
 *
 */
final class CommentPostFailureRunnable implements Runnable {
    
    /**
     * 评论发表任务
     */
    private CommentPostTask postTask;
    
    /**
     * 评论发表结果信息
     */
    private DetailViewItem postResult;
    
    CommentPostFailureRunnable(CommentPostTask postTask, DetailViewItem postResult) {
        this.postTask = postTask;
        this.postResult = postResult;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showError(postTask.commentListView, WeShopCommentListView.getActivity(postTask.commentListView), postResult.status.message);
    }
}
