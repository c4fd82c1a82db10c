/*
 * Feeds the album view's photo list into a grid. Each cell shows a thumbnail for entries of type 1
 * and carries a listener that removes that entry when tapped. The adapter reads the list again on
 * every call, so the remove listener's changes appear after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAlbumView;

public final class AlbumPhotoGridAdapter extends BaseAdapter {
    /**
     * Package-visible so AlbumPhotoRemoveClickListener can reach the album view through the
     * adapter.
     */
    final WeShopAlbumView view;
    
    public AlbumPhotoGridAdapter(final WeShopAlbumView view) {
        this.view = view;
    }
    
    @Override
    public final Object getItem(final int position) {
        return WeShopAlbumView.getPhotoList(this.view).get(position);
    }
    
    @Override
    public final int getCount() {
        // One less than the list size, so the final list entry never appears as a cell. With 4
        // entries the grid shows positions 0 to 2.
        return WeShopAlbumView.getPhotoList(this.view).size() - 1;
    }
    
    @Override
    public final long getItemId(final int position) {
        return position;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final AlbumItem item = WeShopAlbumView.getPhotoList(this.view).get(position);
        // A null entry returns convertView as given, which may be null.
        if (item != null) {
            ImageView imageView;
            // The tag holds the cell's ImageView. A recycled view without a tag is treated as new
            // and inflated again.
            if ((convertView == null) || (convertView.getTag() == null)) {
                convertView = LayoutInflater.from(WeShopAlbumView.getContext(this.view)).inflate(
                        R.layout.weshop_gridview_item, null);
                imageView = (ImageView)convertView.findViewById(R.id.image_thumb);
                convertView.setTag(imageView);
            } else {
                imageView = (ImageView)convertView.getTag();
            }
            // Only type 1 entries load an image. Other types keep whatever the recycled ImageView
            // last showed.
            if (item.type == 1) {
                WeShopAlbumView.getContext(this.view).imageLoader.loadImage(WeShopAlbumView.getContext(this.view), ""
                        + item.path, imageView, null, 0, 0, null, 5);
            }
            // Each bind attaches a new listener that captures the current position, so a tap
            // removes the entry this cell was last bound to.
            convertView.setOnClickListener(new AlbumPhotoRemoveClickListener(this, position));
        }
        return convertView;
    }
}
