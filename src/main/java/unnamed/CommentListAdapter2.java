package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.LayoutImageView;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * List adapter for comments on the detail page. Every item must be a Comment; a null item returns
 * convertView unbound, which may be null.
 */
public final class CommentListAdapter2 extends BaseAdapter {

	ArrayList items;
	private LayoutInflater inflater;
	private int imageSize;
	final WeShopDetailPageView detailView;

	public CommentListAdapter2(WeShopDetailPageView detailView, ArrayList items) {
		this.detailView = detailView;
		this.inflater = LayoutInflater.from(WeShopDetailPageView
				.getActivity(detailView));
		this.items = items;
		// Avatar size is 40dp converted to pixels once; it is used both for the requested image
		// size and for the loader's target size.
		this.imageSize = HashUtil
				.dpToPx(WeShopDetailPageView.getActivity(detailView), 40f);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		Comment comment = (Comment) this.items.get(position);
		CommentViewHolder holder = null;

		if (comment != null) {
			// Rows are recycled: the holder is built once per inflated view and reused through the
			// view's tag.
			if (convertView == null) {
				convertView = this.inflater.inflate(
						2130903183, null);
				holder = new CommentViewHolder(this);
				holder.avatarImage = ((ImageView) convertView
						.findViewById(2131361890));
				holder.nameText = ((TextView) convertView
						.findViewById(2131361826));
				holder.badgeImage = ((ImageView) convertView
						.findViewById(2131361976));
				holder.contentText = ((TextView) convertView
						.findViewById(2131361891));
				holder.timeText = ((TextView) convertView
						.findViewById(2131361825));
				holder.replyImage = ((ImageView) convertView
						.findViewById(2131361999));
				holder.deleteText = ((TextView) convertView
						.findViewById(2131362394));
				holder.photoLayout = ((LayoutImageView) convertView
						.findViewById(2131361830));
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}

			// Every branch sets visibility explicitly because a recycled row may still show state
			// from another comment.
			if ((comment.pictures != null) && (comment.pictures.size() > 0)) {
				holder.photoLayout.setVisibility(View.VISIBLE);
				holder.photoLayout.setImageResource(
						WeShopDetailPageView.getActivity(detailView),
						comment.pictures);
			} else {
				holder.photoLayout.setVisibility(View.GONE);
			}
			
			// comment's owner avatar
			if (!comment.avatarUrl.equals("")) {
				holder.avatarImage.setVisibility(View.VISIBLE);
				WeShopDetailPageView.getActivity(detailView).imageLoader
						.loadImage(WeShopDetailPageView.getActivity(detailView), ApiClient.buildImageUrl(
								WeShopDetailPageView.getActivity(detailView),
								comment.avatarUrl, this.imageSize, this.imageSize),
								holder.avatarImage, WeShopDetailPageView
										.getActivity(detailView).defaultImage, this.imageSize,
										this.imageSize, null, 0);
			} else {
				holder.avatarImage.setVisibility(View.GONE);
			}

			// comment's owner name
			if (!comment.nickname.equals("")) {
				holder.nameText.setVisibility(View.VISIBLE);
				holder.nameText.setText(comment.nickname);
			} else {
				holder.nameText.setVisibility(View.GONE);
			}

			// comment's badge
			if (comment.level != 0) {
				holder.badgeImage.setVisibility(View.VISIBLE);
				if (comment.level == 1) {
					holder.badgeImage.setImageResource(2130837738);
				} else {
					holder.badgeImage.setImageResource(2130837680);
				}
			} else {
				holder.badgeImage.setVisibility(View.GONE);
			}

			// comment's content
			if (!comment.content.equals("")) {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(comment.content);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}

			// comment's time
			if (!comment.date.equals("")) {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(comment.date);
			} else {
				holder.timeText.setVisibility(View.GONE);
			}

			if (comment.deletable)
				holder.deleteText.setVisibility(View.VISIBLE);
			else {
				holder.deleteText.setVisibility(View.GONE);
			}

			// Listeners are recreated on every bind so they capture the current comment and
			// position rather than a recycled row's.
			holder.deleteText.setOnClickListener(new DeleteClickListener(this,
					comment, position));

			holder.replyImage.setOnClickListener(new DetailReplyClickListener(this,
					comment, position));

			holder.avatarImage.setOnClickListener(new UserProfileClickListener(
					this, comment));
		}
		return convertView;
	}

}
