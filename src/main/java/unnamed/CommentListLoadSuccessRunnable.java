/*
 * Finishes a comment load on the handler's thread: it closes the progress dialog, sets the
 * self-only toggle's image to match the mode just loaded and tells the adapter that the item list
 * changed.
 */
package unnamed;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * 加载数据任务完成操作的runnable
 *
 */
final class CommentListLoadSuccessRunnable implements Runnable {
    
    /**
     * 数据加载任务
     */
    private CommentListLoadTask loadTask;
    
    CommentListLoadSuccessRunnable(CommentListLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(loadTask.commentListView).dismiss();
        
        // CommentListLoadTask has already flipped selfOnly, so true here means the self-only page
        // was just loaded and the toggle gets comment_self_close.
        if (WeShopCommentListView.isSelfOnly(loadTask.commentListView)) {
            WeShopCommentListView.getSelfToggleButton(loadTask.commentListView).setImageDrawable(
                    WeShopCommentListView.getActivity(loadTask.commentListView).getResources().getDrawable(R.drawable.comment_self_close));
        } else {
            WeShopCommentListView.getSelfToggleButton(loadTask.commentListView).setImageDrawable(
                    WeShopCommentListView.getActivity(loadTask.commentListView).getResources().getDrawable(R.drawable.comment_self_open));
        }

        WeShopCommentListView.getAdapter(loadTask.commentListView).notifyDataSetChanged();
    }
}
