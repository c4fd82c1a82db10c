/*
 * List adapter for the image viewer that shows each action item as an icon with a label and sets a
 * click action based on its type. Rows reuse an ItemViewHolder stored in the view tag. Type 100
 * shows the app name and opens the main screen through MainLaunchListener. Type 105 shows a retry
 * entry whose listener starts a new ImageDownloadTask for the viewer's source.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.ImageViewerActivity;
import cn.ralrotra.client3104161.R;

import java.util.ArrayList;

/**
 * 图片列表适配器
 *
 */
public final class ImageListAdapter extends BaseAdapter {
    /**
     * Package-visible for ImageRetryClickListener, and with context for MainLaunchListener.
     */
    final ImageViewerActivity activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ImageListAdapter(ImageViewerActivity activity, Context context, 
                ArrayList items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A fresh row is inflated when there is nothing to recycle or when the recycled view
        // carries some other kind of tag.
        if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ItemViewHolder)) {
            holder = new ItemViewHolder(this);
            // Inflating with a null parent means the root's layout width and height from the item
            // layout are not applied.
            convertView = inflater.inflate(R.layout.image_list_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.label = (TextView) convertView.findViewById(R.id.item_label);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // A row of any type other than 100 or 105 keeps the icon, label and click listener that a
        // recycled row already had, or the layout's defaults when the row is new.
        switch (((ActionItem) items.get(position)).actionType) {
        case 100:
            holder.icon.setBackgroundDrawable(
		                        activity.getResources().getDrawable(R.drawable.modulearrow));
            holder.label.setText(
		                        activity.getResources().getString(R.string.app_name));
            // A new listener is set on every bind, replacing the one a recycled row carried.
            convertView.setOnClickListener(new MainLaunchListener(this));
            break;

        case 105:
            holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(
                        R.drawable.ic_retry));
            holder.label.setText(activity.getResources().getString(
                        R.string.txt_retry));
            convertView.setOnClickListener(new ImageRetryClickListener(this));
            break;
        }
        return convertView;
    }
}
