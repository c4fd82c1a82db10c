/*
 * Posts the text of the comment box off the UI thread, using the product and channel ids parsed
 * from the action's query and any reply target still set. The outcome is handed back on the view's
 * handler: CommentPostSuccessRunnable or CommentPostFailureRunnable by status, or showError with
 * the exception's message when anything throws.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * 发表评论任务
 *
 */
public final class CommentPostTask implements Runnable {
    
    /**
     * 评论列表视图
     */
    final WeShopCommentListView commentListView;
    
    public CommentPostTask(WeShopCommentListView commentListView) {
        this.commentListView = commentListView;
    }

    /**
     * Assumes the query holds at least three '&'-separated key=value pairs, with the product id
     * second and the channel id third. For example, "a=x&pid=5&cid=7" gives 5 and 7. Any other
     * shape throws, and the exception's message is shown as a failed post's is.
     */
    @Override
    public final void run() {
        try {
            String[] splits = WeShopCommentListView.getAction(commentListView).actionParam.split("&");
            long productId = Long.parseLong(splits[1].split("=")[1]);
            long channelId = Long.parseLong(splits[2].split("=")[1]);
            
            // 输入内容不再包含回复前缀时，清除回复对象
            if (WeShopCommentListView.getReplyPrefix(commentListView) == null
                    || WeShopCommentListView.getCommentInput(commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(commentListView)) == -1) {
                // For example, with prefix "@a " and input "hi", indexOf gives -1, both ids become
                // 0 and the comment is posted as no reply.
                WeShopCommentListView.setReplyToId(commentListView, 0L);
                WeShopCommentListView.setReplyToUserId(commentListView, 0L);
            }
            
            DetailViewItem postResult = ApiClient.postComment(WeShopCommentListView.getActivity(commentListView), productId,
                    WeShopCommentListView.getCommentInput(commentListView).getText().toString(), WeShopCommentListView.getReplyToId(commentListView),
                    WeShopCommentListView.getReplyToUserId(commentListView), channelId, "", "");
            
            // Either outcome goes through the handler, since both runnables touch views.
            if (postResult.status.success) {
                WeShopCommentListView.getHandler(commentListView).post(new CommentPostSuccessRunnable(this, postResult));
            } else {
                WeShopCommentListView.getHandler(commentListView).post(new CommentPostFailureRunnable(this, postResult));
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // The exception is final so this runnable can read its message on the handler's
            // thread; getMessage may return null.
            WeShopCommentListView.getHandler(commentListView).post(new Runnable() {
                public void run() {
                    WeShopCommentListView.showError(commentListView, WeShopCommentListView.getActivity(commentListView), e.getMessage());
                }
            });
        }
    }
}
