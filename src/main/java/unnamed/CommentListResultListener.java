/*
 * Refreshes the comment list through refreshComments when an activity returns result code 222; any
 * other result code, the request code and the returned intent are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * Activity返回结果监听器，结果码为222时刷新评论列表
 *
 */
public final class CommentListResultListener implements ActivityResultListener {
    
    /**
     * 评论列表视图
     */
    private WeShopCommentListView commentListView;
    
    public CommentListResultListener(WeShopCommentListView commentListView) {
        this.commentListView = commentListView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 222) {
            WeShopCommentListView.refreshComments(commentListView);
        }
    }
}
