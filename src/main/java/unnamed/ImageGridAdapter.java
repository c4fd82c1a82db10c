/*
 * Binds ModuleItem cells for a grid. The constructor divides the page width by the column count
 * and derives a cell height from the style. getView inflates or recycles a cell, sizes its image,
 * resolves an image URL and sets the title. Whether text shows depends on the display mode passed
 * in and on config.hideText. Images load through the page layout's image loader, with the page
 * placeholder shown meanwhile.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.ModulePageLayout;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {

	private ModulePageLayout pageLayout;

	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;

	private int itemWidth;
	private int itemHeight;
	private int displayMode = 0;

	private ModuleSettings config;

	public ImageGridAdapter(ModulePageLayout pageLayout, Context context, ArrayList items, int displayMode,
			ModuleSettings config) {

		this.pageLayout = pageLayout;
		this.items = items;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.config = config;

		// A columnCount of 0 or less gives a single full-width column. For example, 720 px and 3
		// columns give 240 px.
		if (config.columnCount > 0) {
			this.itemWidth = ModulePageLayout.getPageWidth(pageLayout) / config.columnCount;
		} else {
			this.itemWidth = ModulePageLayout.getPageWidth(pageLayout);
		}

		// The height is a ratio of the width, with integer division truncating. Styles 0 and 5 use
		// 1000/1618, so 240 gives 148. Style 1 is square, 3 is half, 4 is 9:16, 6 is one sixth, 7
		// is one third, and 2 and any other style are 3:4.
		switch (config.style) {

		case 0:
		case 5:
			itemHeight = itemWidth * 1000 / 1618;
			break;
		case 1:
			itemHeight = (int) (itemWidth);
			break;
		case 2:
			itemHeight = itemWidth * 3 / 4;
			break;
		case 3:
			itemHeight = itemWidth * 1 / 2;
			break;
		case 4:
			itemHeight = itemWidth * 9 / 16;
			break;
		case 6:
			itemHeight = itemWidth * 1 / 6;
			break;
		case 7:
			itemHeight = itemWidth * 1 / 3;
			break;
		default:
			itemHeight = itemWidth * 3 / 4;
			break;
		}

		this.displayMode = displayMode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Exposes the column width computed in the constructor.
	 */
	public int getItemWidth() {
		return itemWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GridItemHolder holder;
		ModuleItem appItem = (ModuleItem) items.get(position);

		// Only a null view is inflated here, so a recycled view must carry a GridItemHolder tag.
		// Sizes and text visibility are set only at inflation because they are the same for every
		// item.
		if (convertView == null) {

			holder = new GridItemHolder(this, (byte) 0);
			convertView = inflater.inflate(2130903120, null);

			holder.image = (ImageView) convertView.findViewById(2131361868);
			holder.image.getLayoutParams().width = itemWidth;
			holder.image.getLayoutParams().height = itemHeight;

			holder.text = (TextView) convertView.findViewById(2131361877);

			// Mode 2 hides the text. Modes outside 0 to 3 leave the text as inflated.
			switch (displayMode) {
			case 0:
			case 1:
			case 3:
				if (!config.hideText) {
					holder.text.setVisibility(View.VISIBLE);
					holder.text.getLayoutParams().width = itemWidth;
				} else {
					holder.text.setVisibility(View.GONE);
				}

				break;
			case 2:
				holder.text.setVisibility(View.GONE);
				break;
			}

			convertView.setTag(holder);

		} else {

			holder = (GridItemHolder) convertView.getTag();
		}

		String imageUrl = "";

		// linked app items without their own image fall back to the app's cover or icon
		if (appItem.link.type == 2 && appItem.link.app != null && appItem.imageUrl.equals("")) {
			// A non-null cover with an empty URL leaves imageUrl empty. The icon is used only when
			// cover is null.
			if (appItem.link.app.cover != null) {
				if (!appItem.link.app.cover.url.equals("")) {
					imageUrl = appItem.link.app.cover.url;
				}
			} else {
				if (!appItem.link.app.iconUrl.equals("")) {
					imageUrl = appItem.link.app.iconUrl;
				}
			}
		} else {
			imageUrl = appItem.imageUrl;
		}

		// With an empty URL no load starts; a recycled view drops the previous row's image (and its
		// pending load) for the placeholder.
		if (!imageUrl.equals("")) {
			ModulePageLayout.getImageLoader(pageLayout).loadImage(context,
					ApiClient.buildImageUrl(context, imageUrl, itemWidth, itemHeight), holder.image,
					ModulePageLayout.getPlaceholder(pageLayout), itemWidth, itemHeight, null, 0);

		} else {
			holder.image.setTag(imageUrl);
			holder.image.setImageBitmap(ModulePageLayout.getPlaceholder(pageLayout));
		}

		// Titles are refreshed in the modes that show text: 0, 1 and 3.
		if ((displayMode <= 1 || displayMode == 3) && !config.hideText) {
			// title must not be null, because equals is called on it.
			if (!appItem.title.equals("")) {

				holder.text.setVisibility(View.VISIBLE);
				holder.text.setText(Html.fromHtml(appItem.title));
			} else {
				holder.text.setVisibility(View.GONE);
			}
		}

		return convertView;

	}

}
