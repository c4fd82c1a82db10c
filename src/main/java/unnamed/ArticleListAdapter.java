/*
 * Binds ModuleItem rows into a list. The constructor fixes a square image edge from the settings.
 * getView inflates or recycles a row, caches its child views in an ArticleItemHolder tag, then
 * fills the image, title, description and time for the item at that position. Colours come from
 * the shared ModulePageLayout's colour scheme and its applyItemStyle helper. Each bind attaches a
 * new ItemTouchListener, which restores the row's look after a press, and an ArticleClickListener
 * for the item.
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

/**
 * Article list adapter for rows with an optional image, a title, a description and a time. Row
 * styling is applied once, when the view is inflated; rows of modes 8 and 9, coloured by their
 * position, are inflated anew at each bind.
 */
public final class ArticleListAdapter extends BaseAdapter {

	/**
	 * Package-visible, like config, so ItemTouchListener can restyle a row with the same page
	 * layout and settings after a touch.
	 */
	final ModulePageLayout pageLayout;
	ModuleSettings config;
	private LayoutInflater inflater;
	Context context;
	private int imageSize;
	/**
	 * Holds ModuleItem objects, because getView casts each element to that type.
	 */
	private ArrayList items;

	public ArticleListAdapter(ModulePageLayout pageLayout, Context context, ArrayList items, ModuleSettings config) {

		this.pageLayout = pageLayout;
		this.items = items;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.config = config;

		// imageSizeType 1, 2 and 3 give 32, 64 and 96 dp, passed through HashUtil.dpToPx. Any
		// other value, 0 included, gets the 96 dp size.
		switch (config.imageSizeType) {
		case 1:
			imageSize = HashUtil.dpToPx(this.context, 32.0F);
			break;
		case 2:
			imageSize = HashUtil.dpToPx(this.context, 64.0F);
			break;
		case 3:
			imageSize = HashUtil.dpToPx(this.context, 96.0F);
			break;

		default:
			imageSize = HashUtil.dpToPx(this.context, 96.0F);
			break;
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ArticleItemHolder holder;

		ModuleItem appItem = (ModuleItem) this.items.get(position);

		// The styling below runs only in this branch, so rows with position-dependent colours
		// can't reuse a view last bound at the other parity. A recycled view without a holder tag
		// is also inflated again, since the else branch needs that tag.
		if (convertView == null || convertView.getTag() == null || config.backgroundMode > 7) {

			convertView = inflater.inflate(2130903092, null);

			holder = new ArticleItemHolder(this, (byte) 0);
			holder.title = (TextView) convertView.findViewById(2131362008);
			holder.image = (ImageView) convertView.findViewById(2131362041);
			holder.time = (TextView) convertView.findViewById(2131362045);
			holder.description = (TextView) convertView.findViewById(2131362044);

			// applyItemStyle returns the text colour that is then used for the title, description
			// and time. The parity colours below are set after it, so in modes 8 and 9 they are
			// the row's final background.
			int textColor = ModulePageLayout.applyItemStyle(pageLayout, convertView, config.backgroundMode);

			// modes 8 and 9 alternate row colors
			if (config.backgroundMode > 7) {

				if (config.backgroundMode == 8) {
					// For example, mode 8 gives position 4 rowColorEven and position 5
					// rowColorOdd.
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(pageLayout).rowColorEven);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(pageLayout).rowColorOdd);
					}
				} else if (config.backgroundMode == 9) {
					if (position % 2 == 0) {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(pageLayout).rowColorEven2);
					} else {
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(pageLayout).rowColorOdd2);
					}
				}

			}

			holder.title.setTextColor(textColor);
			holder.description.setTextColor(textColor);
			holder.time.setTextColor(textColor);

			// With lineMode 0 the divider keeps its inflated state and holder.divider stays null.
			// Mode 1 uses the light line colour; any other nonzero mode uses the normal one.
			if (config.lineMode != 0) {
				holder.divider = convertView.findViewById(2131362011);
				holder.divider.setVisibility(View.VISIBLE);

				if (config.lineMode == 1) {
					holder.divider.setBackgroundColor(ModulePageLayout.getColorScheme(pageLayout).lightLineColor);
				} else {
					holder.divider.setBackgroundColor(ModulePageLayout.getColorScheme(pageLayout).lineColor);
				}
			}

			convertView.setTag(holder);

		} else {
			holder = (ArticleItemHolder) convertView.getTag();
		}

		// imageUrl is compared with equals, so it must not be null. An empty URL removes the image
		// from the layout with GONE.
		if (!appItem.imageUrl.equals("")) {

			holder.image.setVisibility(View.VISIBLE);

			// The size is set again on each bind because a recycled row may have had its image
			// hidden.
			holder.image.getLayoutParams().width = imageSize;
			holder.image.getLayoutParams().height = imageSize;

			// Requests an image of imageSize by imageSize through ApiClient.buildImageUrl, showing
			// the page's placeholder in the meantime.
			ModulePageLayout.getImageLoader(pageLayout).loadImage(context,
					ApiClient.buildImageUrl(context, appItem.imageUrl, imageSize, imageSize), holder.image,
					ModulePageLayout.getPlaceholder(pageLayout), imageSize, 0, null, 0);
		} else {
			holder.image.setVisibility(View.GONE);
		}

		holder.title.setVisibility(View.VISIBLE);
		holder.title.setText(Html.fromHtml(appItem.title));

		// A title without a description takes two lines at least; with one it takes no minimum.
		if (appItem.description == null || appItem.description.equals("")) {
			holder.title.setMinLines(2);
			holder.description.setVisibility(View.GONE);
		} else {
			holder.title.setMinLines(0);
			holder.description.setText(Html.fromHtml(appItem.description));
			holder.description.setVisibility(View.VISIBLE);
		}

		if (appItem.time == null || appItem.time.equals("")) {
			holder.time.setVisibility(View.GONE);
		} else {
			holder.time.setText(Html.fromHtml(appItem.time));
			holder.time.setVisibility(View.VISIBLE);
		}

		// The listeners are replaced on each bind, so a recycled row never keeps the previous
		// position or item.
		convertView.setClickable(true);
		convertView.setOnTouchListener(new ItemTouchListener(this, position));
		convertView.setOnClickListener(new ArticleClickListener(this, appItem));

		return convertView;
	}

}
