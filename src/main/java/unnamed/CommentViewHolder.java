/*
 * Caches the views of one comment row, so DetailCommentListAdapter.getView looks them up once per
 * inflated row and then reuses them through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.LayoutImageView;

final class CommentViewHolder {
  ImageView avatarImage;
  TextView nameText;
  ImageView badgeImage;
  TextView contentText;
  TextView timeText;
  ImageView replyImage;
  TextView deleteText;
  LayoutImageView photoLayout;

  CommentViewHolder(DetailCommentListAdapter adapter) {
  }
}
