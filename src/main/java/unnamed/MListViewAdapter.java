package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.MListView;

import java.util.List;

/**
 * Adapter that shows each ListItem as an image, title and price, hiding the other fields.
 */
public final class MListViewAdapter extends BaseListAdapter {
	private BaseActivity activity;
	List items;
	private LayoutInflater inflater;
	final MListView listView;

	public MListViewAdapter(final MListView listView, BaseActivity paramContext,
			AdapterOptions paramAdapterOptions, List paramList) {
		super(paramContext, paramAdapterOptions, paramList);
		this.listView = listView;
		this.activity = paramContext;
		this.inflater = LayoutInflater.from(paramContext);
		this.items = paramList;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// The position serves as the id, so ids are not stable when items are inserted or removed.
		return paramInt;
	}

	@Override
	protected final View getItemView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		ListItem localListItem = (ListItem) this.items.get(paramInt);

		MListItemHolder localItemViewHolder3 = null;
		// New rows inflate grid_layout4 and cache their child views in a holder tag; recycled rows
		// reuse that holder.
		if (paramView == null) {
			localItemViewHolder3 = new MListItemHolder(this.listView);
			paramView = this.inflater.inflate(R.layout.grid_layout4, null);
			localItemViewHolder3.icon = ((ImageView) paramView
					.findViewById(R.id.icon_image));
			localItemViewHolder3.title = ((TextView) paramView
					.findViewById(R.id.icon_title));
			localItemViewHolder3.subtitle = ((TextView) paramView
					.findViewById(R.id.subtitle));
			localItemViewHolder3.price = ((TextView) paramView
					.findViewById(R.id.price));
			localItemViewHolder3.info = ((TextView) paramView
					.findViewById(R.id.info));
			localItemViewHolder3.badge = ((ImageView) paramView
					.findViewById(R.id.badge_image));
			localItemViewHolder3.tag = ((TextView) paramView
					.findViewById(R.id.tag));
			paramView.setTag(localItemViewHolder3);
		} else {
			localItemViewHolder3 = (MListItemHolder) paramView.getTag();
		}

		// Each item must have at least one image entry; an empty first entry hides the icon.
		if (!((String) localListItem.images.get(0)).equals("")) {
			localItemViewHolder3.icon.setVisibility(View.VISIBLE);
			// The image is requested and shown at a 95 dp square converted to pixels for this
			// screen.
			int i = HashUtil.dpToPx(this.activity, 95.0F);
			this.activity.imageLoader.loadImage(this.activity,
					ApiClient.buildImageUrl(this.activity,
							(String) localListItem.images.get(0), i, i),
					localItemViewHolder3.icon, this.activity.defaultImage, i, i,
					null, 0);
		} else {
			localItemViewHolder3.icon.setVisibility(View.GONE);
		}

		// Titles may hold HTML markup, which is rendered; an empty title hides the view.
		if (!localListItem.title.equals("")) {
			localItemViewHolder3.title.setVisibility(View.VISIBLE);
			localItemViewHolder3.title
					.setText(Html.fromHtml(localListItem.title));
		} else {
			localItemViewHolder3.title.setVisibility(View.GONE);
		}
		// A null price hides the price view.
		if (localListItem.price != null) {
			localItemViewHolder3.price.setVisibility(View.VISIBLE);
			localItemViewHolder3.price.setText(localListItem.price.getText());
		} else {
			localItemViewHolder3.price.setVisibility(View.GONE);
		}

		// These fields are always hidden, which also clears leftovers on recycled rows.
		localItemViewHolder3.subtitle.setVisibility(View.GONE);
		localItemViewHolder3.info.setVisibility(View.GONE);
		localItemViewHolder3.badge.setVisibility(View.GONE);
		localItemViewHolder3.tag.setVisibility(View.GONE);

		// A new listener is set on every bind so a recycled row launches its current item.
		paramView.setOnClickListener(new MListViewItemClickListener(this,
				localListItem));
		return paramView;
	}
}
