/*
 * Supplies one image per URL for the detail page's gallery, each at the full screen width. Each
 * row's ImageView is sized once when it is inflated and stored as the row's tag. Every bind then
 * asks the activity's image loader for that URL at the same width and height.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

import java.util.List;

public final class ImageGalleryAdapter extends BaseAdapter {

	private WeShopDetailPageView detailView;
	private List urls;
	private LayoutInflater inflater;

	public ImageGalleryAdapter(WeShopDetailPageView detailView, List urls) {
		this.detailView = detailView;
		this.urls = urls;
		this.inflater = LayoutInflater.from(WeShopDetailPageView
				.getActivity(detailView));
	}

	@Override
	public final int getCount() {
		return this.urls.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.urls.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;

		if (convertView == null) {
			convertView = this.inflater
					.inflate(2130903120, null);
			imageView = (ImageView) convertView.findViewById(2131361868);
			// The height is 739/1000 of the screen width. For example, a 1080 px wide screen gives
			// 739*1080/1000 = 798 px after integer division.
			imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(detailView).screenWidth;
			imageView.getLayoutParams().height = 739
					* WeShopDetailPageView.getActivity(detailView).screenWidth / 1000;
			// CENTER_CROP fills the fixed box and trims whatever overhangs it when the image's
			// aspect ratio differs.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}

		// The same width and height go into both the image URL and the loader's target size, so
		// the fetched image matches the box set on inflation.
		WeShopDetailPageView.getActivity(detailView).imageLoader
				.loadImage(
						WeShopDetailPageView.getActivity(detailView),
						ApiClient.buildImageUrl(
								WeShopDetailPageView.getActivity(detailView),
								(String) this.urls.get(position),
								WeShopDetailPageView.getActivity(detailView).screenWidth,
								739 * WeShopDetailPageView.getActivity(detailView).screenWidth / 1000),
						imageView, WeShopDetailPageView.getActivity(detailView).defaultImage,
						WeShopDetailPageView.getActivity(detailView).screenWidth,
						739 * WeShopDetailPageView.getActivity(detailView).screenWidth / 1000, null, 0);

		return convertView;
	}

}
