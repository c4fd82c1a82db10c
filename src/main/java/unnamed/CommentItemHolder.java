/*
 * Groups the views of one comment row so they can be reached as fields instead of being looked up
 * again. The constructor assigns none of them, so each stays null until set from within this
 * package.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.LayoutImageView;
import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * 评论项
 */
public final class CommentItemHolder {

    LinearLayout footerLayout;//底部点赞评论区域

    TextView replyText;//回复按钮文字

    TextView dateText;//评论日期

    TextView likeCount;//喜欢人数

    ImageView thumbImage;//是否喜欢图标

    ImageView avatar;//头像

    ImageView levelIcon;//等级图标

    TextView nickname;//昵称

    TextView contentText;//描述

    LayoutImageView pictures;//评论图片

    CommentItemHolder(WeShopCommentListView view) {
    }
}
