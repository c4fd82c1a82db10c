/*
 * Holds the views of a friend-dynamic row that has an extra text view where the image holder has a
 * photo layout. The constructor ignores its WeShopFriendDynamicView argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.RoundImageView;
import cn.ralrotra.client3104161.view.WeShopFriendDynamicView;

public final class FriendDynamicTextViewHolder
{
  RoundImageView avatarImage;
  TextView nameText;
  ImageView badgeImage;
  TextView contentText;
  TextView timeText;
  TextView extraText;
  TextView countText;
  LinearLayout likesLayout;
  LinearLayout photosLayout;

  FriendDynamicTextViewHolder(WeShopFriendDynamicView view)
  {
  }
}
