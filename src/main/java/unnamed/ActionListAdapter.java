/*
 * Supplies the rows of a menu list built from ActionItem objects. Each row reuses a MenuItemHolder
 * kept in the view's tag when it can, then gets an icon, a label and a click listener. Four fixed
 * menu types use their own resources and listeners, and any other item gets a built-in icon chosen
 * from its action id and title, an icon loaded from its URL, or none. The menu bar and activity
 * are package-visible so the listeners made here can reach them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.BaseMenuBar;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter {

	public ActionListAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items,
			String title) {
		super();
		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;
		this.title = title;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null entry skips all binding, and convertView is returned as it was passed in.
		ActionItem item = (ActionItem) this.items.get(position);
		if (item != null) {
			MenuItemHolder holder;
			// Only a view tagged with a MenuItemHolder is reused; otherwise a new row is inflated
			// and tagged, so later binds of that view skip the lookups.
			if (convertView != null && convertView.getTag() != null
					&& convertView.getTag() instanceof MenuItemHolder) {
				holder = (MenuItemHolder) convertView.getTag();
			} else {
				holder = new MenuItemHolder(this);
				convertView = this.inflater.inflate(2130903111, (ViewGroup) null);
				holder.icon = (ImageView) convertView.findViewById(R.id.nav_item_icon);
				holder.label = (TextView) convertView.findViewById(R.id.layout_menu_item);
				convertView.setTag(holder);
			}
			// Types 100, 101, 102 and 105 take their label from a resource string rather than the
			// item's title; every other type takes the default branch.
			switch (item.menuType) {
			case 100:
				holder.icon.setBackgroundResource(2130837617);
				holder.label.setText(menuBar.getResources().getString(2131165266));
				convertView.setOnClickListener(new ToMainClickListener(this));
				break;
			case 101:
				holder.icon.setBackgroundResource(2130837619);
				holder.label.setText(menuBar.getResources().getString(
						2131165242));
				convertView.setOnClickListener(new ServiceClickListener(this));
				break;
			case 102:
				holder.icon.setBackgroundResource(2130837622);
				holder.label.setText(menuBar.getResources().getString(
						2131165241));
				convertView.setOnClickListener(new MenuItemClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundResource(2130837625);
				holder.label.setText(menuBar.getResources()
						.getString(2131165342));
				convertView.setOnClickListener(new SettingsClickListener(this));
				break;
			default:
				// pick a built-in icon from the action id and the title text
				int iconRes = 0;
				// Checks run top to bottom and the first match wins; each title check is a
				// substring search for a localized string. Example: actionId 500 with a title
				// matching none of the strings falls through to the generic 500 icon near the end,
				// while another id gets 0. An exception such as a null title skips the assignment,
				// so iconRes stays 0.
				try {
					Context context = this.activity;
					int zid = item.zid;
					int actionId = item.actionId;
					String itemTitle = item.title;
					if (actionId == 401) {
						iconRes = 2130837612;
					} else if (zid == 5 && actionId == 1
							&& itemTitle.indexOf(context.getString(2131165239)) != -1) {
						iconRes = 2130837601;
					} else if (actionId == 500
							&& itemTitle.indexOf(context.getString(2131165324)) != -1) {
						iconRes = 2130837630;
					} else if (actionId == 500
							&& itemTitle.indexOf(context.getString(2131165240)) != -1) {
						iconRes = 2130837615;
					} else if (actionId == 800) {
						iconRes = 2130837613;
					} else if (actionId == 500
							&& itemTitle.indexOf(context.getString(2131165325)) != -1) {
						iconRes = 2130837624;
					} else if (actionId == 500
							&& itemTitle.indexOf(context.getString(2131165227)) != -1) {
						iconRes = 2130837623;
					} else if (actionId == 500
							&& itemTitle.indexOf(context.getString(2131165230)) != -1) {
						iconRes = 2130837616;
					} else if (itemTitle.indexOf(context.getString(2131165231)) == -1
							&& itemTitle.indexOf(context.getString(2131165232)) == -1) {
						if (itemTitle.indexOf(context.getString(2131165233)) != -1) {
							iconRes = 2130837620;
						} else if (itemTitle.indexOf(context.getString(2131165234)) != -1) {
							iconRes = 2130837632;
						} else if (itemTitle.indexOf(context.getString(2131165235)) != -1) {
							iconRes = 2130837631;
						} else if (actionId == 500) {
							iconRes = 2130837634;
						} else {
							iconRes = 0;
						}
					} else {
						iconRes = 2130837610;
					}
				} catch (Exception ex) {
				}

				// A row with no built-in icon and no URL shows no icon, as a fresh row does.
				if (iconRes != 0) {
					holder.icon.setBackgroundResource(iconRes);
				} else if (!item.iconUrl.equals("")) {
					// The URL is written back into the item, so a later bind of the same item
					// finds no 32x32 left to replace.
					item.iconUrl = item.iconUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(menuBar).loadImage(this.activity,
							item.iconUrl, holder.icon, null, 128, 128, null, 0);
				} else {
					// Both the background and the drawable are cleared because a reused row may
					// still hold either one from its earlier item.
					holder.icon.setBackgroundResource(0);
					holder.icon.setImageDrawable(null);
				}

				// An empty title shows an empty label, as a fresh row does.
				if (!item.title.equals("")) {
					holder.label.setText(item.title);
				} else {
					holder.label.setText("");
				}

				// A new listener on each bind ties the click to this item and replaces the one
				// left over from the row's earlier use.
				convertView.setOnClickListener(new MenuActionClickListener(this, item));
			}
		}

		return convertView;
	}

	private ArrayList items;
	final BaseMenuBar menuBar;
	Activity activity;
	String title;
	private LayoutInflater inflater;

}
