/*
 * Adapts a list of action items to grid cells, reusing cells through a HomeGridItemHolder kept in
 * each view's tag. Each icon URL is rewritten for the screen density before the activity's image
 * loader fetches it. Under template 26, every cell is an action with an optional unread badge.
 * Under other templates, the last position is a fixed entry that opens the option list instead of
 * its item.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.MyApplication;
import cn.ralrotra.client3104161.main;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;
	Context context;
	final main activity;

	public ItemAdapter(main activity, Context context, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int pos, View view,
			ViewGroup viewgroup) {
		ActionItem item = (ActionItem) items.get(pos);
		HomeGridItemHolder holder;
		// A recycled view is reused only when its tag is a HomeGridItemHolder; otherwise a fresh
		// cell is inflated and its child views are cached in a new holder.
		if ((view != null) && (view.getTag() != null)	&& ((view.getTag() instanceof HomeGridItemHolder))) {
			holder = (HomeGridItemHolder) view.getTag();
		} else {
			holder = new HomeGridItemHolder(this);
			view = inflater
					.inflate(2130903050, null);
			view.findViewById(2131361833);
			holder.icon = ((ImageView) view.findViewById(2131361831));
			holder.title = ((TextView) view.findViewById(2131361832));
			holder.badge = ((TextView) view.findViewById(2131361834));
			
			view.setTag(holder);
		}

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Icon URLs carry a 32x32 size token that is swapped for a size matching the density. For
		// example, at density 1.5 the token becomes 96x96, and an unlisted density such as 3.0
		// falls back to 64x64. A URL without the token is left unchanged.
		String url = item.iconUrl;
		if (dm.density == 0.75){
			url = url.replace("32x32", "48x48");
		} else if (dm.density == 1.0) {
			url = url.replace("32x32", "64x64");
		} else if (dm.density == 1.5) {
			url = url.replace("32x32", "96x96");
		} else if (dm.density == 2.0) {
			url = url.replace("32x32", "128x128");
		} else {
			url = url.replace("32x32", "64x64");
		}

		holder.title.setText(item.title);
		if(MyApplication.templateId != 26)
		{
			// The last position ignores its item's icon and title, showing a fixed icon and label
			// whose click opens the option list.
			if(pos != items.size()-1)
			{
				activity.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, url, 0, 0), holder.icon, null, 0, 0,null,0);

				view.setOnClickListener(new ItemLaunchClickListener(this, item));
			}
			else
			{
				holder.icon.setImageResource(2130837619);
				holder.title.setText(activity.getResources().getString(2131165242));
				
				view.setOnClickListener(new OptionListClickListener(this));
			}
		}
		else
		{
			activity.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, url, 0, 0), holder.icon, null, 0, 0,null,0);

			//显示未读信息数量
			if(main.isShowUnread(activity) && item.id == 250 && MyApplication.unreadCount>0)
			{
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setText(MyApplication.unreadCount+"");
			}
			else
			{
				holder.badge.setVisibility(View.GONE);
			}
			view.setOnClickListener(new ItemClickListener(this, item));
		}
		
		return view;
	}
}
