/*
 * List adapter for the options menu. Each OptionItem row shows its label and an icon found by the
 * name "icon_menu" plus a number, and the item's type picks the click listener the row gets. Rows
 * are recycled through an OptionViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.R;

import java.util.ArrayList;

/**
 * 选项列表适配器
 * 
 */
public final class OptionAdapter extends BaseAdapter {
	final OptionListActivity activity;

	ArrayList items = new ArrayList();

	private LayoutInflater inflater;

	public OptionAdapter(OptionListActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	/**
	 * The id is the option's type, not its position, so two items of the same type share an id.
	 */
	public long getItemId(final int position) {
		return ((OptionItem) this.items.get(position)).type;
	}

	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		OptionItem item = (OptionItem) items.get(position);
		if (item != null) {
			OptionViewHolder holder;
			// Any tagged convertView is taken to hold an OptionViewHolder and is cast without a
			// check.
			if ((convertView != null) && (convertView.getTag() != null)) {
				holder = (OptionViewHolder) convertView.getTag();
				view = convertView;
			} else {
				holder = new OptionViewHolder(this);
				view = inflater.inflate(
						2130903148, null);
				holder.label = ((TextView) view
						.findViewById(R.id.optionlist_label));
				holder.icon = ((ImageView) view
						.findViewById(R.id.optionlist_ico));
				view.setTag(holder);
			}

			holder.label.setText(item.label);
			// With shiftMenuIcons, position 0 keeps icon_menu0 and positions 1 to 5 use the next
			// number, so icon_menu1 is skipped and position 2 shows icon_menu3. Positions above 5
			// get no new icon here.
			if (activity.shiftMenuIcons) {
				switch (position) {
				case 0:
					holder.icon.setImageResource(HashUtil.getDrawableId(
							activity, "icon_menu" + position));
					break;
				case 1:
					holder.icon.setImageResource(HashUtil.getDrawableId(
							activity, "icon_menu" + (position + 1)));
					break;
				case 2:
					holder.icon.setImageResource(HashUtil.getDrawableId(
							activity, "icon_menu" + (position + 1)));
					break;
				case 3:
					holder.icon.setImageResource(HashUtil.getDrawableId(
							activity, "icon_menu" + (position + 1)));
					break;
				case 4:
					holder.icon.setImageResource(HashUtil.getDrawableId(
							activity, "icon_menu" + (position + 1)));
					break;
				case 5:
					holder.icon.setImageResource(HashUtil.getDrawableId(
							activity, "icon_menu" + (position + 1)));
					break;
				}
			} else {
				// Without the shift, position n uses icon_menu followed by n, so position 2 shows
				// icon_menu2.
				holder.icon.setImageResource(HashUtil.getDrawableId(
						activity, "icon_menu" + position));
			}

			// Types 1 to 7 each get their own listener; for any other type no listener is set in
			// this bind.
			switch (item.type) {
			case 1:
				view.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			case 2:
				view.setOnClickListener(new SecondOptionClickListener(this));
				break;
			case 3:
				view.setOnClickListener(new CheckUpdateOptionClickListener(this));
				break;
			case 4:
				view.setOnClickListener(new FourthOptionClickListener(this));
				break;
			case 5:
				view.setOnClickListener(new AccountsOptionClickListener(this));
				break;
			case 6:
				view.setOnClickListener(new SixthOptionClickListener(this));
				break;
			case 7:
				view.setOnClickListener(new LogoutOptionClickListener(this));
				break;
			}

			// OptionTouchListener receives the row's position; a new one replaces the old one on
			// every bind.
			view.setOnTouchListener(new OptionTouchListener(this, position));
			// The list's background resource is set again on every row bind.
			activity.listView.setBackgroundResource(2130837825);
		}

		return view;
	}

}
