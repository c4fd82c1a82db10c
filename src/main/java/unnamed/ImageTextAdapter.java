/*
 * Binds ModuleItem rows that have an optional square image, a title and a description. getView
 * inflates a row when none can be recycled, caches the child views in an ImageTextHolder tag, and
 * hides each part whose value is empty. Text is set as plain strings, unlike the other adapters,
 * so any markup is shown as written. The title uses config.textColor and the description
 * config.highlightColor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.ModulePageLayout;

import java.util.ArrayList;

public final class ImageTextAdapter extends BaseAdapter {

	private ModulePageLayout pageLayout;
	
	private Context context;
	private LayoutInflater inflater;

	private ArrayList items;
	private ModuleSettings config;
	private int imageSize;

	public ImageTextAdapter(ModulePageLayout pageLayout, Context context, ArrayList items, ModuleSettings config) {

		this.pageLayout = pageLayout;
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.config = config;

		// imageSizeType 1, 2 and 3 give 32, 64 and 96 dp. Any other value gets the 96 dp size.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageTextHolder holder;

		ModuleItem appItem = (ModuleItem) this.items.get(position);

		// All per-item state is set after this branch, so any recycled view that carries a holder
		// can be reused.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ImageTextHolder(this);
			convertView = inflater.inflate(2130903095, null);

			holder.title = (TextView) convertView.findViewById(2131361877);
			holder.description = (TextView) convertView.findViewById(2131362051);
			holder.image = (ImageView) convertView.findViewById(2131362050);

			convertView.setTag(holder);

		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}

		// 图片
		if (!appItem.imageUrl.equals("")) {
			// Requests an image of imageSize by imageSize and shows the page placeholder until it
			// loads.
			holder.image.setVisibility(View.VISIBLE);
			ModulePageLayout.getImageLoader(pageLayout).loadImage(context,
					ApiClient.buildImageUrl(context, appItem.imageUrl, imageSize, imageSize), holder.image,
					ModulePageLayout.getPlaceholder(pageLayout), imageSize, 0, null, 0);
		} else {
			holder.image.setVisibility(View.GONE);
		}
		// 文本
		if (appItem.title == null || appItem.title.equals("")) {
			holder.title.setVisibility(View.GONE);
		} else {

			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(appItem.title);

			holder.title.setTextColor(config.textColor);
		}

		// A null or empty description is hidden. Otherwise it is shown in the highlight colour.
		if (appItem.description == null || appItem.description.equals("")) {
			holder.description.setVisibility(View.GONE);
		} else {

			holder.description.setVisibility(View.VISIBLE);
			holder.description.setText(appItem.description);

			holder.description.setTextColor(config.highlightColor);
		}

		return convertView;
	}

}
