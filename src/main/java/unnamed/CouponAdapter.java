/*
 * List adapter for coupons. getView chooses a row layout from the coupon's type and whether its id
 * is 0, and reuses a recycled row only when its tag holder is of the matching class. Types 1 and 3
 * share the same code and differ only in their image. Type 2 has its own image, a simpler id-0
 * row, and a detail row with badge and info hidden. Detail rows get new action listeners on every
 * bind; the listeners call back into the activity through this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.MyCouponActivity;
import cn.ralrotra.client3104161.R;

import java.util.ArrayList;

/**
 * 优惠券列表适配器
 * 
 */
public final class CouponAdapter extends BaseAdapter {
	/**
	 * Package-visible so the coupon click listeners can reach MyCouponActivity through the
	 * adapter.
	 */
	final MyCouponActivity activity;

	/**
	 * Each element must be a Coupon, because getView casts every item it reads.
	 */
	private ArrayList items;

	/**
	 * Used for the inflater, drawables and period strings; the badge and summary format strings
	 * are read from the activity's resources instead.
	 */
	private Context context;

	private LayoutInflater inflater;

	public CouponAdapter(MyCouponActivity activity, final Context context, final ArrayList items) {
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position serves as the id, so ids follow list order rather than the coupon.
	 */
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * Selects one of three holders. Id 0 selects a CouponHolder (types 1 and 3) or a
	 * CouponSimpleHolder (type 2). Any other id selects a CouponDetailHolder, which both type
	 * groups share.
	 */
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Coupon coupon = (Coupon) items.get(position);

		switch (coupon.type) {
		case 1:
		case 3:
			if (coupon.id == 0) {
				final CouponHolder holder;
				// Rows of the other holder classes are recycled through the same list, so the
				// instanceof check makes such a view be inflated anew instead of cast wrongly.
				if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CouponHolder) {
					holder = (CouponHolder) convertView.getTag();
				} else {
					holder = new CouponHolder(activity);
					// Inflates the layout resource with that number and caches its children in the
					// holder, so later binds of this row skip findViewById.
					convertView = inflater.inflate(2130903141, null);
					holder.image = (ImageView) convertView.findViewById(R.id.image);
					holder.title = (TextView) convertView.findViewById(R.id.title);
					holder.info = (TextView) convertView.findViewById(R.id.info);
					holder.badge = (TextView) convertView.findViewById(R.id.badge);
					holder.period = (TextView) convertView.findViewById(R.id.period);
					convertView.setTag(holder);
				}
				
				// A field without a value is cleared, so a recycled row keeps no previous text.
				holder.title.setText(coupon.title);
				
				if (coupon.info != null) {
					holder.info.setText(coupon.info.getText());
				} else {
					holder.info.setText("");
				}
				
				if (coupon.badge != null) {
					holder.badge.setVisibility(View.VISIBLE);
					// The badge string resource is a format string filled with coupon.badge.value;
					// with no badge the view is removed from layout.
					holder.badge.setText(String.format(activity.getResources().getString(2131165670), coupon.badge.value));
				} else {
					holder.badge.setVisibility(View.GONE);
				}
				
				if (coupon.hasDateRange) {
					// The period label is followed by the start and end dates joined by "-", with
					// each date's dashes turned into dots. For example, startDate "Y-M-D" shows as
					// "Y.M.D".
					holder.period.setText(context.getResources().getString(2131165669) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
				} else {
					// Without a date range, the label is followed by a second fixed string instead
					// of dates.
					holder.period.setText(context.getResources().getString(2131165669) + context.getResources().getString(2131165668));
				}
				
				// Type 1 and type 3 each get their own drawable; the detail branch below makes the
				// same choice.
				if (coupon.type == 1) {
					holder.image.setImageDrawable(context.getResources().getDrawable(2130837793));
				} else if (coupon.type == 3) {
					holder.image.setImageDrawable(context.getResources().getDrawable(2130837635));
				}
			} else {
				final CouponDetailHolder holder;
				if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CouponDetailHolder) {
					holder = (CouponDetailHolder) convertView.getTag();
				} else {
					holder = new CouponDetailHolder(activity);
					convertView = inflater.inflate(2130903142, null);
					holder.image = (ImageView) convertView.findViewById(R.id.image);
					holder.title = (TextView) convertView.findViewById(R.id.title);
					holder.info = (TextView) convertView.findViewById(R.id.info);
					holder.summary = (TextView) convertView.findViewById(R.id.badge);
					holder.note = (TextView) convertView.findViewById(R.id.note);
					holder.topAction = (TextView) convertView.findViewById(R.id.top_action);
					holder.bottomAction = (TextView) convertView.findViewById(R.id.bottom_action);
					holder.badge = (TextView) convertView.findViewById(R.id.badge2);
					convertView.setTag(holder);
				}
				
				holder.title.setText(coupon.title);
				
				if (coupon.type == 1) {
					holder.image.setImageDrawable(context.getResources().getDrawable(2130837793));
				} else if (coupon.type == 3) {
					holder.image.setImageDrawable(context.getResources().getDrawable(2130837635));
				}
				
				// A recycled type 2 detail row had its info view hidden.
				holder.info.setVisibility(View.VISIBLE);
				if (coupon.info != null) {
					holder.info.setText(coupon.info.getText());
				} else {
					holder.info.setText("");
				}
				
				// The summary format string takes usedCount first and totalCount second.
				holder.summary.setText(String.format(activity.getResources().getString(2131165680), coupon.usedCount, coupon.totalCount));
				
				// A null note and an empty note both clear the note text.
				if (coupon.note != null && !coupon.note.equals("")) {
					holder.note.setText(coupon.note);
				} else {
					holder.note.setText("");
				}
				
				if (coupon.badge != null) {
					holder.badge.setVisibility(View.VISIBLE);
					holder.badge.setText(String.format(activity.getResources().getString(2131165670), coupon.badge.value));
				} else {
					holder.badge.setVisibility(View.GONE);
				}
				
				// New listeners are made on every bind, so a recycled row's buttons act on the
				// coupon it now shows, not the one it was built for.
				holder.topAction.setOnClickListener(new CouponActionListener(this, coupon));
				
				holder.bottomAction.setOnClickListener(new CouponDetailListener(this, coupon));
			}
			break;
			
		case 2:
			if (coupon.id == 0) {
				final CouponSimpleHolder holder;
				if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CouponSimpleHolder) {
					holder = (CouponSimpleHolder) convertView.getTag();
				} else {
					holder = new CouponSimpleHolder(activity);
					convertView = inflater.inflate(2130903140, null);
					holder.image = (ImageView) convertView.findViewById(R.id.image);
					holder.title = (TextView) convertView.findViewById(R.id.title);
					// For this row, info points at the period view, which receives the validity
					// text.
					holder.info = (TextView) convertView.findViewById(R.id.period);
					convertView.setTag(holder);
				}

				holder.title.setText(coupon.title);
				
				holder.image.setImageDrawable(context.getResources().getDrawable(2130837662));
				
				if (coupon.hasDateRange) {
					holder.info.setText(context.getResources().getString(2131165669) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
				} else {
					holder.info.setText(context.getResources().getString(2131165669) + context.getResources().getString(2131165668));
				}
			} else {
				final CouponDetailHolder holder;
				if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CouponDetailHolder) {
					holder = (CouponDetailHolder) convertView.getTag();
				} else {
					holder = new CouponDetailHolder(activity);
					convertView = inflater.inflate(2130903142, null);
					holder.image = (ImageView) convertView.findViewById(R.id.image);
					holder.title = (TextView) convertView.findViewById(R.id.title);
					holder.info = (TextView) convertView.findViewById(R.id.info);
					holder.summary = (TextView) convertView.findViewById(R.id.badge);
					holder.note = (TextView) convertView.findViewById(R.id.note);
					holder.topAction = (TextView) convertView.findViewById(R.id.top_action);
					holder.bottomAction = (TextView) convertView.findViewById(R.id.bottom_action);
					holder.badge = (TextView) convertView.findViewById(R.id.badge2);
					convertView.setTag(holder);
				}
				
				// Both views are hidden on every type 2 bind; the type 1/3 branch sets info
				// visible and badge visibility again, so a row recycled between the groups shows
				// the right views.
				holder.badge.setVisibility(View.GONE);
				holder.info.setVisibility(View.GONE);

				holder.title.setText(coupon.title);
				
				holder.image.setImageDrawable(context.getResources().getDrawable(2130837662));
				
				// The info text is set even though the view was just hidden, and it is left
				// unchanged when the coupon has no info.
				if (coupon.info != null) {
					holder.info.setText(coupon.info.getText());
				}
				
				holder.summary.setText(String.format(activity.getResources().getString(2131165680), coupon.usedCount, coupon.totalCount));
				
				if (coupon.note != null && !coupon.note.equals("")) {
					holder.note.setText(coupon.note);
				} else {
					holder.note.setText("");
				}
				
				// Type 2 has its own listener classes, which call the same two MyCouponActivity
				// methods as the type 1/3 listeners.
				holder.topAction.setOnClickListener(new CouponType2ActionListener(this, coupon));
				
				holder.bottomAction.setOnClickListener(new CouponType2DetailListener(this, coupon));
			}
			break;
			
		}

		// Returns either the reused view or the one inflated above.
		return convertView;
	}

}
