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

	public MListViewAdapter(final MListView listView, BaseActivity activity,
			AdapterOptions options, List items) {
		super(activity, options, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so ids are not stable when items are inserted or removed.
		return position;
	}

	@Override
	protected final View getItemView(int position, View convertView,
			ViewGroup parent) {
		ListItem item = (ListItem) this.items.get(position);

		ItemViewHolder3 holder = null;
		// New rows inflate grid_layout4 and cache their child views in a holder tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			holder = new ItemViewHolder3(this.listView);
			convertView = this.inflater.inflate(R.layout.grid_layout4, null);
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.icon_image));
			holder.title = ((TextView) convertView
					.findViewById(R.id.icon_title));
			holder.subtitle = ((TextView) convertView
					.findViewById(R.id.subtitle));
			holder.price = ((TextView) convertView
					.findViewById(R.id.price));
			holder.info = ((TextView) convertView
					.findViewById(R.id.info));
			holder.badge = ((ImageView) convertView
					.findViewById(R.id.badge_image));
			holder.tag = ((TextView) convertView
					.findViewById(R.id.tag));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder3) convertView.getTag();
		}

		// Each item must have at least one image entry; an empty first entry hides the icon.
		if (!item.images.get(0).equals("")) {
			holder.icon.setVisibility(View.VISIBLE);
			// The image is requested and shown at a 95 dp square converted to pixels for this
			// screen.
			int size = HashUtil.dpToPx(this.activity, 95.0F);
			this.activity.imageLoader.loadImage(this.activity,
					ApiClient.buildImageUrl(this.activity,
							item.images.get(0), size, size),
					holder.icon, this.activity.defaultImage, size, size,
					null, 0);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		// Titles may hold HTML markup, which is rendered; an empty title hides the view.
		if (!item.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title
					.setText(Html.fromHtml(item.title));
		} else {
			holder.title.setVisibility(View.GONE);
		}
		// A null price hides the price view.
		if (item.price != null) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(item.price.getText());
		} else {
			holder.price.setVisibility(View.GONE);
		}

		// These fields are always hidden, which also clears leftovers on recycled rows.
		holder.subtitle.setVisibility(View.GONE);
		holder.info.setVisibility(View.GONE);
		holder.badge.setVisibility(View.GONE);
		holder.tag.setVisibility(View.GONE);

		// A new listener is set on every bind so a recycled row launches its current item.
		convertView.setOnClickListener(new MListViewItemClickListener(this,
				item));
		return convertView;
	}
}
