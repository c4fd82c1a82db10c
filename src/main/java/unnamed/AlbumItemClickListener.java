/*
 * Opens the album screen when an item in the detail page's gallery is clicked. It hands that
 * screen every picture URL of the page's album, not just the clicked one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3104161.AlbumActivity;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * gallery项点击监听器
 */
public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 详情页视图
     */
    private WeShopDetailPageView detailView;

    public AlbumItemClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.detailView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // The URL list becomes a String array for the extra. The isExtends flag is always sent as
        // true.
        intent.putExtra("piclist", WeShopDetailPageView.getData(detailView).album.picUrls.toArray(new String[0]));
        WeShopDetailPageView.getActivity(detailView).startActivity(intent);
    }

}
