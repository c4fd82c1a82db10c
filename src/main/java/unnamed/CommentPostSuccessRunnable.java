/*
 * Resets the comment box after a successful post and shows the new comment: it hides the keyboard,
 * empties the input, restores its background, clears focus, then inserts the returned comment at
 * the top.
 */
package unnamed;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * 发表评论任务成功操作的runnable
 *
 */
final class CommentPostSuccessRunnable implements Runnable {
    
    /**
     * 评论发表任务
     */
    private CommentPostTask postTask;
    
    /**
     * 评论发表结果信息
     */
    private DetailViewItem postResult;
    
    CommentPostSuccessRunnable(CommentPostTask postTask, DetailViewItem postResult) {
        this.postTask = postTask;
        this.postResult = postResult;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getInputManager(postTask.commentListView).hideSoftInputFromWindow(
                WeShopCommentListView.getCommentInput(postTask.commentListView).getWindowToken(), 0);
        WeShopCommentListView.getCommentInput(postTask.commentListView).setText("");
        WeShopCommentListView.getCommentInput(postTask.commentListView).setBackgroundResource(R.drawable.comment_write);
        WeShopCommentListView.getCommentInput(postTask.commentListView).clearFocus();

        // Index 0 puts the newest comment first without a reload; the notify that follows is what
        // makes the list show it.
        WeShopCommentListView.getItems(postTask.commentListView).add(0, postResult.comment);
        WeShopCommentListView.getAdapter(postTask.commentListView).notifyDataSetChanged();
    }
}
