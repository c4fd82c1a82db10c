/*
 * Turns the items list, which holds MapItem or SubItem entries, into rows of list_full_item,
 * reusing a recycled row when one is given. Every row gets a title. With style 1 it may also show
 * a description and a 60 dp thumbnail loaded through the activity's ImageLoader; otherwise both
 * are hidden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.CListFullView;

import java.util.ArrayList;

/**
 * Rows of a content list's map items: the title, and with style 1 also the picture and text.
 */
public class ListFullAdapter extends BaseAdapter {
	final CListFullView view;
	final BaseActivity activity;
	final int style;
	ArrayList items;

	public ListFullAdapter(CListFullView view, BaseActivity activity, int style, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.style = style;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_full_item, parent, false);
		}
		Object item = items.get(position);
		// Anything that is not a MapItem is cast to SubItem, so items must hold only these two
		// types.
		String imageUrl = item instanceof MapItem ? ((MapItem) item).imageUrl : ((SubItem) item).imageUrl;
		((TextView) convertView.findViewById(R.id.list_full_title)).setText(item instanceof MapItem ? ((MapItem) item).title : ((SubItem) item).title);
		TextView text = (TextView) convertView.findViewById(R.id.list_full_text);
		text.setText(item instanceof MapItem ? ((MapItem) item).description : "");
		// Visibility follows the text just set: a SubItem, or a MapItem with an empty description,
		// hides the text even under style 1.
		text.setVisibility(style == 1 && text.length() > 0 ? View.VISIBLE : View.GONE);
		ImageView image = (ImageView) convertView.findViewById(R.id.list_full_image);
		image.setVisibility(style == 1 && !imageUrl.equals("") ? View.VISIBLE : View.GONE);
		if (image.getVisibility() == View.VISIBLE) {
			// The same pixel size serves as width and height both for the image URL and for the
			// loader, so the thumbnail is requested square.
			int size = HashUtil.dpToPx(activity, 60);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, imageUrl, size, size), image, activity.defaultImage, size, size, null, 0);
		}
		return convertView;
	}
}
