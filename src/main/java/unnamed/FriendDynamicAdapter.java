/*
 * Adapts FriendDynamicList's items for a list with two row types built from one layout. An item
 * with pictures uses type 1: the image holder hides the extra note and fills the photo grid. An
 * item without pictures uses type 0: the text holder shows the note and hides the photo box. Both
 * types share bind() for the avatar, name, badge, text, time and like count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.LayoutImageView;
import cn.ralrotra.client3104161.component.RoundImageView;
import cn.ralrotra.client3104161.view.WeShopFriendDynamicView;

/**
 * The rows of the friend dynamics: one with pictures when a dynamic has pictures, else one with
 * its note.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	private final BaseActivity activity;
	private final WeShopFriendDynamicView view;
	private final FriendDynamicList list;

	public FriendDynamicAdapter(BaseActivity activity, WeShopFriendDynamicView view, FriendDynamicList list) {
		this.activity = activity;
		this.view = view;
		this.list = list;
	}

	public int getCount() {
		return list.items.size();
	}

	public Object getItem(int position) {
		return list.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * With two types declared, the list only hands a recycled view back to rows of the same type.
	 * That keeps the holder cast in getView valid.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		// The type follows only whether pictures is empty: three pictures give 1, none give 0.
		return list.items.get(position).pictures.isEmpty() ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FriendDynamicList.Dynamic item = list.items.get(position);
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (getItemViewType(position) == 1) {
			FriendDynamicImageViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.friend_dynamic_item, parent, false);
				// The note is hidden once, when the row is inflated. Type-1 views are only reused
				// for type 1, so it stays hidden.
				convertView.findViewById(R.id.dynamic_extra).setVisibility(View.GONE);
				holder = new FriendDynamicImageViewHolder(view);
				holder.avatarImage = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.badgeImage = (ImageView) convertView.findViewById(R.id.dynamic_badge);
				holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_content);
				holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.photoLayout = (LayoutImageView) convertView.findViewById(R.id.dynamic_photos);
				holder.countText = (TextView) convertView.findViewById(R.id.dynamic_count);
				holder.likesLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_likes);
				holder.photosLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_photos_box);
				// The holder is kept in the tag so that reused rows skip the findViewById lookups.
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicImageViewHolder) convertView.getTag();
			}
			bind(item, holder.avatarImage, holder.nameText, holder.badgeImage, holder.contentText, holder.timeText, holder.countText, holder.likesLayout);
			holder.photoLayout.setImageResource(activity, item.pictures);
			// The photo box is made visible on every bind, as the text branch sets it gone on
			// every bind.
			holder.photosLayout.setVisibility(View.VISIBLE);
		} else {
			FriendDynamicTextViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.friend_dynamic_item, parent, false);
				holder = new FriendDynamicTextViewHolder(view);
				holder.avatarImage = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.badgeImage = (ImageView) convertView.findViewById(R.id.dynamic_badge);
				holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_content);
				holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.extraText = (TextView) convertView.findViewById(R.id.dynamic_extra);
				holder.countText = (TextView) convertView.findViewById(R.id.dynamic_count);
				holder.likesLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_likes);
				holder.photosLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_photos_box);
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicTextViewHolder) convertView.getTag();
			}
			bind(item, holder.avatarImage, holder.nameText, holder.badgeImage, holder.contentText, holder.timeText, holder.countText, holder.likesLayout);
			// Only text rows show the note; image rows keep it hidden.
			holder.extraText.setText(item.extra);
			holder.photosLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	private void bind(FriendDynamicList.Dynamic item, ImageView avatar, TextView name, ImageView badge, TextView content, TextView time,
			TextView count, LinearLayout likes) {
		// 40 dp is converted to pixels with rounding: at density 2 this gives 40 × 2 + 0.5 = 80.5,
		// truncated to 80. The avatar is requested and loaded at that square size.
		int size = HashUtil.dpToPx(activity, 40);
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, size, size), avatar, null, size, size, null, 0);
		name.setText(item.nickname);
		// The badge shows for any level above 0 and hides for 0 or below.
		badge.setVisibility(item.level > 0 ? View.VISIBLE : View.GONE);
		content.setText(item.content);
		time.setText(item.time);
		// The count is formatted into the dynamic_likes string. The likes strip is hidden when
		// nobody liked the item and shown for any positive count.
		count.setText(activity.getString(R.string.dynamic_likes, item.likeCount));
		likes.setVisibility(item.likeCount > 0 ? View.VISIBLE : View.GONE);
	}
}
