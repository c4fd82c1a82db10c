/*
 * Holds the views of a friend-dynamic row that has a photo layout, so they can be reused across
 * binds. The constructor takes the owning WeShopFriendDynamicView but keeps nothing from it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.LayoutImageView;
import cn.ralrotra.client3104161.component.RoundImageView;
import cn.ralrotra.client3104161.view.WeShopFriendDynamicView;

public final class FriendDynamicImageViewHolder {
    RoundImageView avatarImage;
    TextView nameText;
    ImageView badgeImage;
    TextView contentText;
    TextView timeText;
    LayoutImageView photoLayout;
    TextView countText;
    LinearLayout likesLayout;
    LinearLayout photosLayout;

    FriendDynamicImageViewHolder(WeShopFriendDynamicView view) {}
}
