/*
 * Supplies the detail page's row of visitor avatars. Each PicUserInfo item gets a square ImageView
 * one eighth of the screen wide, which loads the item's picture and launches that visitor's action
 * through ImageClickListener on click. Item ids are simply the positions.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 详情页用户头像栏的适配器
 */
public final class VisitorAvatarAdapter extends BaseAdapter {
    private ArrayList items;

    /**
     * 详情页视图
     */
    final WeShopDetailPageView detailView;

    public VisitorAvatarAdapter(WeShopDetailPageView view, ArrayList items) {
        this.detailView = view;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicUserInfo item = (PicUserInfo) this.items.get(position);
        // A new ImageView is built on every call, so convertView is never reused. For a null item,
        // the given convertView is returned unchanged, which may be null.
        if (item != null) {
            ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(detailView));
            // On a 1080-pixel-wide screen each avatar is 135 by 135, and the image loader is asked
            // for that same size.
            imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(detailView).screenWidth / 8, WeShopDetailPageView.getActivity(detailView).screenWidth / 8));

            WeShopDetailPageView.getActivity(detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(detailView), item.picUrl, imageView, null, WeShopDetailPageView.getActivity(detailView).screenWidth / 8, WeShopDetailPageView.getActivity(detailView).screenWidth / 8, null, 0);

            imageView.setOnClickListener(new ImageClickListener(this, item));

            convertView = imageView;
        }
        return convertView;
    }

}
