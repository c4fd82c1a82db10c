/*
 * Removes a tapped photo from the album view's list. For a type 1 entry it first clears the
 * entry's checkbox in the picker selection. It then refreshes the count label and both adapters.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopAlbumView;

final class AlbumPhotoRemoveClickListener implements View.OnClickListener {
    private AlbumPhotoGridAdapter adapter;
    private int position;
    
    AlbumPhotoRemoveClickListener(final AlbumPhotoGridAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View v) {
        if (WeShopAlbumView.getPhotoList(this.adapter.view).get(position).type == 1) {
            // Uncheck the removed photo in the picker list
            final int count = WeShopAlbumView.getSelected(this.adapter.view).paths.size();
            for (int i = 0; i < count; ++i) {
                final String temp = WeShopAlbumView.getSelected(this.adapter.view).paths.get(i) + "";
                if (temp.equals(WeShopAlbumView.getPhotoList(this.adapter.view).get(position).path)) {
                    WeShopAlbumView.getSelected(this.adapter.view).checked.set(i, false);
                }
            }
            WeShopAlbumView.getAdapter(this.adapter.view).notifyDataSetChanged();
        }
        // Removal comes after the lookup above, because that lookup reads the entry at this
        // position.
        WeShopAlbumView.getPhotoList(this.adapter.view).remove(position);
        WeShopAlbumView.updateCount(this.adapter.view, this.adapter.getCount());
        // The label uses the adapter's count, which is the list size minus one. For example, 5
        // entries left show 4/9.
        WeShopAlbumView.getCountText(this.adapter.view).setText(this.adapter.getCount() + "/9");
        WeShopAlbumView.getPickedAdapter(this.adapter.view).notifyDataSetChanged();
    }
    
}
