/*
 * Feeds a Gallery one ImageView per picture address. Each view fills its gallery cell and shows
 * the whole picture. The activity's image loader fetches a copy of the picture built for the
 * screen's pixel size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client3104161.BaseActivity;

/**
 * One picture of the album, screen sized.
 */
public final class AlbumAdapter extends BaseAdapter {
	private final BaseActivity activity;
	private final String[] pictures;

	public AlbumAdapter(BaseActivity activity, String[] pictures) {
		this.activity = activity;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.length;
	}

	@Override
	public Object getItem(int position) {
		return pictures[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is already an ImageView.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The screen size, for example 1080 by 1920, sets both the size in the requested image
		// address and the loader's target size.
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, pictures[position], width, height), image,
				null, width, height, null, 0);
		return image;
	}
}
