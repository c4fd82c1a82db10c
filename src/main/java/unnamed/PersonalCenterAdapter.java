/*
 * Feeds a list view with the personal center: row 0 is the profile, and each later row shows up to
 * two entries of the home data. Both row kinds build their view holder once, keep it in the view's
 * tag and rebind the data on each getView call, so recycled views skip their child lookups.
 * setData swaps the data and asks the list to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopPersonalCenterView;

/**
 * The personal center's list: the profile first, then the entries two to a row. A tap opens the
 * profile's or the entry's action.
 */
public final class PersonalCenterAdapter extends BaseAdapter {
	final BaseActivity activity;
	final WeShopPersonalCenterView centerView;
	private HomePageData data;

	public PersonalCenterAdapter(BaseActivity activity, WeShopPersonalCenterView centerView, HomePageData data) {
		this.activity = activity;
		this.centerView = centerView;
		this.data = data;
	}

	public void setData(HomePageData data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public int getCount() {
		// One profile row plus the entries halved and rounded up: 5 entries give 1 + 3 = 4 rows,
		// and no entries give only the profile row.
		return 1 + (data.entries.size() + 1) / 2;
	}

	public Object getItem(int position) {
		// Row p above 0 starts at entry 2p − 2, so row 1 returns entry 0 and row 3 entry 4; only
		// the first entry of a pair is returned.
		return position == 0 ? data.profile : data.entries.get(position * 2 - 2);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Separate types keep the list from recycling a profile view into an entry row or the reverse,
	 * which would break the holder casts.
	 */
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	public View getView(int position, View view, ViewGroup parent) {
		return position == 0 ? profileView(view, parent) : rowView(position, view, parent);
	}

	private View profileView(View view, ViewGroup parent) {
		PersonalCenterProfileHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.weshop_pc_profile, parent, false);
			holder = new PersonalCenterProfileHolder(centerView);
			holder.avatar = view.findViewById(R.id.pc_profile_avatar);
			holder.badgeImage = view.findViewById(R.id.pc_profile_badges);
			holder.nameText = view.findViewById(R.id.pc_profile_name);
			holder.levelText = view.findViewById(R.id.pc_profile_level);
			holder.infoText = view.findViewById(R.id.pc_profile_info);
			holder.pointsText = view.findViewById(R.id.pc_profile_points);
			holder.arrowIcon = view.findViewById(R.id.pc_profile_arrow);
			holder.row = view.findViewById(R.id.pc_profile_row);
			holder.divider = view.findViewById(R.id.pc_profile_divider);
			view.setTag(holder);
		} else {
			holder = (PersonalCenterProfileHolder) view.getTag();
		}
		HomePageData.Profile profile = data.profile;
		int size = HashUtil.dpToPx(activity, 64);
		// 64 dp converted to pixels serves both as the size asked of the server and as the
		// loader's target size.
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, profile.avatarUrl, size, size), holder.avatar, null, size, size, null, 0);
		holder.badgeImage.setImageResource(activity, profile.badges);
		holder.nameText.setText(profile.name);
		holder.levelText.setText(profile.level);
		holder.infoText.setText(profile.info);
		holder.pointsText.setText(activity.getString(R.string.weshop_pc_points, profile.points));
		// An action type of 0 means the profile opens nothing, so the arrow hides and the row's
		// click listener is cleared.
		boolean opens = profile.action.actionType != 0;
		holder.arrowIcon.setVisibility(opens ? View.VISIBLE : View.GONE);
		ListItem item = new ListItem();
		item.action = profile.action;
		holder.row.setOnClickListener(opens ? new PersonalCenterItemListener(this, item) : null);
		return view;
	}

	private View rowView(int position, View view, ViewGroup parent) {
		PersonalCenterViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.weshop_pc_row, parent, false);
			holder = new PersonalCenterViewHolder(centerView);
			holder.topRow = view.findViewById(R.id.pc_row_top);
			holder.iconOne = view.findViewById(R.id.pc_row_top_icon);
			holder.labelOne = view.findViewById(R.id.pc_row_top_title);
			holder.labelTwo = view.findViewById(R.id.pc_row_top_info);
			holder.bottomRow = view.findViewById(R.id.pc_row_bottom);
			holder.iconTwo = view.findViewById(R.id.pc_row_bottom_icon);
			holder.labelThree = view.findViewById(R.id.pc_row_bottom_title);
			holder.labelFour = view.findViewById(R.id.pc_row_bottom_info);
			view.setTag(holder);
		} else {
			holder = (PersonalCenterViewHolder) view.getTag();
		}
		// Entry 2p − 2 fills the top half and entry 2p − 1, when it exists, the bottom half, so
		// row 2 shows entries 2 and 3.
		ListItem first = data.entries.get(position * 2 - 2);
		showEntry(first, holder.iconOne);
		holder.labelOne.setText(first.title);
		holder.labelTwo.setText(first.info);
		holder.topRow.setOnClickListener(new PersonalCenterItemListener(this, first));
		// With an odd entry count the last row has no second entry; its bottom half turns
		// INVISIBLE rather than GONE, so it keeps its space in the row.
		if (position * 2 - 1 < data.entries.size()) {
			ListItem second = data.entries.get(position * 2 - 1);
			showEntry(second, holder.iconTwo);
			holder.labelThree.setText(second.title);
			holder.labelFour.setText(second.info);
			holder.bottomRow.setOnClickListener(new PersonalCenterEntryListener(this, second));
			// Visibility is set back because a recycled view may come from a row whose bottom half
			// was hidden.
			holder.bottomRow.setVisibility(View.VISIBLE);
		} else {
			holder.bottomRow.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	private void showEntry(ListItem entry, ImageView icon) {
		// Entry icons use 32 dp in pixels for both the server's image size and the loader's.
		int size = HashUtil.dpToPx(activity, 32);
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, entry.iconUrl, size, size), icon, null, size, size, null, 0);
	}
}
