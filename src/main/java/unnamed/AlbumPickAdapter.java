/*
 * Lists the picture paths of one CoverInfo folder in inflated grid items. Each item loads its
 * picture through the album view's image loader and shows the check mark of the cover.checked
 * entry at the same position. Because of this, paths and checked must stay the same length. A tap
 * hands the position to view.toggle.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAlbumView;

/**
 * The pictures of the picker's folder, each marked when picked; a tap picks it or puts it back.
 */
public final class AlbumPickAdapter extends BaseAdapter {
	private final WeShopAlbumView view;
	private final CoverInfo cover;

	public AlbumPickAdapter(WeShopAlbumView view, CoverInfo cover) {
		this.view = view;
		this.cover = cover;
	}

	public int getCount() {
		return cover.paths.size();
	}

	public Object getItem(int position) {
		return cover.paths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_pick_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.album_pick_image);
		WeShopAlbumView.getContext(view).imageLoader.loadImage(parent.getContext(), cover.paths.get(position), image, null, 0, 0, null, 0);
		// INVISIBLE rather than GONE keeps the mark's space, so the layout does not shift when a
		// picture is picked.
		convertView.findViewById(R.id.album_pick_check).setVisibility(cover.checked.get(position) ? View.VISIBLE : View.INVISIBLE);
		// The listener is set on every bind, because a recycled item may have shown another
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				view.toggle(position);
			}
		});
		return convertView;
	}
}
