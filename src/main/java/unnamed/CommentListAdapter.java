/*
 * Binds Comment objects from a list into rows of the comment list view, and stores a
 * CommentItemHolder as each row's tag for reuse. Every bind sets the visibility of each part from
 * the comment's data. It also attaches fresh reply, approval, like and avatar listeners. When
 * UpdateCommentListRunnable builds it, the items list is the view's own list, which other
 * runnables change before calling notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.LayoutImageView;
import cn.ralrotra.client3104161.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseListAdapter {
	/**
	 * The owning list view. Listeners created here reach its dialog, handler and input box through
	 * it.
	 */
	final WeShopCommentListView listView;
	
	BaseActivity activity;

	private LayoutInflater inflater;

	ArrayList items;
	
	/**
	 * Avatar edge in pixels, converted from 40 dp for this device. It is used both for the
	 * requested image URL and for the loaded image size.
	 */
	private int avatarSize;

	public CommentListAdapter(final WeShopCommentListView view, final BaseActivity activity, final AdapterOptions options, final ArrayList items) {
		super(activity, options, items);
		this.listView = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		avatarSize = HashUtil.dpToPx(activity, 40.0F);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(final int id) {
		return items.get(id);
	}

	/**
	 * Row ids are simply positions.
	 */
	public final long getItemId(final int id) {
		return id;
	}

	@Override
	public final View getItemView(final int position, final View convertView,
			final ViewGroup parent) {
		Comment comment = (Comment)items.get(position);
		View view = convertView;
		// A null comment or a null avatar URL skips binding. The row returned is then the recycled
		// view as passed in, which may be null.
		if (comment != null && comment.avatarUrl != null) {
			CommentItemHolder holder;
			// A recycled view without a holder tag is not reused. A fresh row is inflated instead,
			// and its holder is built once and stored as the tag.
			if(view == null || view.getTag() == null) {
				view = inflater.inflate(R.layout.comment_item, null);
				holder = new CommentItemHolder(listView);
				holder.avatar = (ImageView) view.findViewById(R.id.avatar);
				holder.nickname = (TextView) view.findViewById(R.id.nickname);
				holder.levelIcon = (ImageView) view.findViewById(R.id.nickname_logo);
				holder.dateText = (TextView) view.findViewById(R.id.time);
				holder.contentText = (TextView) view.findViewById(R.id.comment_text);
				holder.thumbImage = (ImageView) view.findViewById(R.id.reply);
				holder.likeCount = (TextView) view.findViewById(R.id.like_btn);
				holder.pictures = (LayoutImageView) view.findViewById(R.id.imageList);
				holder.replyText = (TextView) view.findViewById(R.id.reply_btn);
				holder.footerLayout = (LinearLayout) view.findViewById(R.id.like_area);
				view.setTag(holder);
			} else {
				holder = (CommentItemHolder) view.getTag();
			}
			// Action type 222 shows the footer with the reply count and hides the thumb image. Any
			// other type shows the thumb and hides the footer.
			if(WeShopCommentListView.getAction(listView).actionType == 222) {
				holder.footerLayout.setVisibility(View.VISIBLE);
				holder.thumbImage.setVisibility(View.GONE);
				holder.replyText.setText(activity.getResources().getString(R.string.reply) + " " + comment.replyCount);
			} else {
				holder.thumbImage.setVisibility(View.VISIBLE);
				holder.footerLayout.setVisibility(View.GONE);
			}
			
			if(comment.pictures != null && comment.pictures.size() > 0) {
				holder.pictures.setVisibility(View.VISIBLE);
				holder.pictures.setImageResource(activity, comment.pictures);
			} else {
				holder.pictures.setVisibility(View.GONE);
			}
			
			// These fields are tested with equals on the comment's own strings, so nickname, date
			// and content must be non-null; avatarUrl is already checked above. An empty string
			// hides the matching view.
			if (!comment.avatarUrl.equals("")) {
				holder.avatar.setVisibility(View.VISIBLE);
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, comment.avatarUrl, avatarSize, avatarSize), holder.avatar, activity.defaultImage, avatarSize, avatarSize, null, 0);
			} else {
				holder.avatar.setVisibility(View.GONE);
			}
			if (!comment.nickname.equals("")) {
				holder.nickname.setVisibility(View.VISIBLE);
				holder.nickname.setText(comment.nickname);
			} else {
				holder.nickname.setVisibility(View.GONE);
			}
			// Level 0 hides the icon, 1 picks the nickname_v drawable, and any other value picks
			// nickname_daren.
			if (comment.level != 0) {
				holder.levelIcon.setVisibility(View.VISIBLE);
				if(comment.level == 1) {
					holder.levelIcon.setImageResource(R.drawable.nickname_v);
				} else {
					holder.levelIcon.setImageResource(R.drawable.nickname_daren);
				}
			} else {
				holder.levelIcon.setVisibility(View.GONE);
			}
			if (!comment.date.equals("")) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(comment.date);
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			if (!comment.content.equals("")) {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(comment.content);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}
			if(comment.hasReply) {
				holder.likeCount.setVisibility(View.VISIBLE);
				holder.likeCount.setOnClickListener(new ApproveCommentClickListener(this, comment, position));
			} else {
				holder.likeCount.setVisibility(View.GONE);
			}
			// Listeners are replaced on each bind with the current comment and position, since a
			// recycled holder would otherwise keep those of an earlier row.
			holder.thumbImage.setOnClickListener(new ReplyClickListener(this, comment, position));
			holder.footerLayout.setOnClickListener(new ApprovalClickListener(this, comment, holder));
			holder.avatar.setOnClickListener(new OpenCommentUserClickListener(this, comment));
		}
		return view;
	}
}
