/*
 * Builds one list row per seller group of the checkout from the cart view's goodsGroups, coupons
 * and comments lists, which share the same position index. Each group list holds the seller's
 * CartShippingItem at index 0 followed by its CartGoods, each inflated into a goods row with a
 * CartViewHolder as its tag. The note field writes its text back into the comment at the row's
 * position. Tapping the coupon text opens a picker whose choice updates the CartCoupon and has the
 * cart view show the total again.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopOrderCartView;

/**
 * The seller groups of a cart's checkout, one view each: the shop, its goods (a CartViewHolder
 * each), its shipping, the note for the seller and its coupon, which a tap chooses.
 */
public final class CartGroupAdapter extends BaseAdapter {
	/**
	 * The owner of the lists read here; the adapter reads them through this reference on each
	 * call, so getCount follows goodsGroups as it changes.
	 */
	private final WeShopOrderCartView cartView;

	public CartGroupAdapter(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public int getCount() {
		return cartView.goodsGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return cartView.goodsGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseActivity activity = WeShopOrderCartView.getActivity(cartView);
		// Index 0 is cast to the seller and the coupon is taken at the same position, so
		// goodsGroups and coupons need an entry for every position.
		ArrayList<Object> group = cartView.goodsGroups.get(position);
		CartShippingItem seller = (CartShippingItem) group.get(0);
		final CartCoupon coupon = cartView.coupons.get(position);
		View view = convertView;
		// The shop name, goods rows and listeners are set only when a new view is inflated; the
		// shipping label, fee and coupon label below are set on every call.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.weshop_cart_group, parent, false);
			((TextView) view.findViewById(R.id.cart_shop)).setText(seller.shopName);
			LinearLayout goodsLayout = (LinearLayout) view.findViewById(R.id.cart_goods);
			// Starts at 1 because index 0 is the seller; a group holding only the seller gets no
			// goods rows.
			for (int i = 1; i < group.size(); i++) {
				CartGoods goods = (CartGoods) group.get(i);
				View row = LayoutInflater.from(activity).inflate(R.layout.weshop_cart_goods, goodsLayout, false);
				CartViewHolder holder = new CartViewHolder(cartView);
				holder.thumbImage = (ImageView) row.findViewById(R.id.cart_goods_image);
				holder.titleText = (TextView) row.findViewById(R.id.cart_goods_title);
				holder.extraText = (TextView) row.findViewById(R.id.cart_goods_sku);
				holder.priceText = (TextView) row.findViewById(R.id.cart_goods_price);
				holder.quantityText = (TextView) row.findViewById(R.id.cart_goods_count);
				holder.titleText.setText(goods.title);
				holder.extraText.setText(goods.skuName);
				holder.priceText.setText(goods.price.format());
				holder.quantityText.setText("x" + goods.count);
				// Asks ApiClient for a 64 by 64 image address and loads it into the row's
				// thumbnail at that size.
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, goods.imageUrl, 64, 64), holder.thumbImage, null, 64, 64, null, 0);
				row.setTag(holder);
				goodsLayout.addView(row);
			}
			((EditText) view.findViewById(R.id.cart_note)).addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					// Each edit overwrites the note at this row's position, so the comments list
					// holds the latest typed text.
					cartView.comments.get(position).text = s.toString();
				}
			});
			final TextView couponText = (TextView) view.findViewById(R.id.cart_coupon);
			couponText.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					chooseCoupon(coupon, couponText);
				}
			});
		}
		((TextView) view.findViewById(R.id.cart_fee_label)).setText(seller.feeLabel);
		((TextView) view.findViewById(R.id.cart_fee)).setText(seller.feeText);
		((TextView) view.findViewById(R.id.cart_coupon)).setText(couponLabel(coupon));
		return view;
	}

	/**
	 * Returns the title of the option whose id equals couponId when a coupon is selected;
	 * otherwise, or when no option matches, one of two texts chosen by whether the seller has any
	 * options.
	 */
	private String couponLabel(CartCoupon coupon) {
		BaseActivity activity = WeShopOrderCartView.getActivity(cartView);
		if (coupon.selected) {
			for (CouponItem item : coupon.options) {
				if (item.id == coupon.couponId) {
					return item.title;
				}
			}
		}
		return activity.getString(coupon.options.isEmpty() ? R.string.order_no_coupon : R.string.no_quan);
	}

	/** Offers the seller's coupons, and no coupon first; the choice changes the total. */
	private void chooseCoupon(final CartCoupon coupon, final TextView couponText) {
		BaseActivity activity = WeShopOrderCartView.getActivity(cartView);
		// One slot more than there are options: slot 0 is the no-coupon choice and option i sits
		// at i + 1, so two options give a three-entry list.
		String[] titles = new String[coupon.options.size() + 1];
		titles[0] = activity.getString(R.string.no_quan);
		for (int i = 0; i < coupon.options.size(); i++) {
			titles[i + 1] = coupon.options.get(i).title;
		}
		new AlertDialog.Builder(activity).setItems(titles, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which 0 clears the choice, with couponId -1 and amount 0; which 2 takes
				// options[1], its id and its amount parsed from the Money value string.
				coupon.selected = which > 0;
				coupon.couponId = which > 0 ? coupon.options.get(which - 1).id : -1;
				coupon.amount = which > 0 ? Double.parseDouble(coupon.options.get(which - 1).amount.value) : 0;
				couponText.setText(couponLabel(coupon));
				// Runs after the coupon fields change, so the shown total uses the new amount.
				WeShopOrderCartView.showTotal(cartView);
			}
		}).show();
	}
}
