/*
 * Shows shop items two per row. Each list entry is a ShopHomeRow: its first item fills the left
 * card and its optional second item fills the right card. getView reuses a tagged holder, sets
 * each image's height from the view's screen width, and asks the activity's image loader for an
 * image sized to match. It then binds the title, price and a click listener for each card. Both
 * cards use the same size formulas, so the two halves of a row match.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter {
	BaseActivity activity;
	private WeShopShopHomeView shopView;
	private LayoutInflater inflater;
	/**
	 * getView casts every entry to ShopHomeRow, so only that type may be stored.
	 */
	private ArrayList items = new ArrayList();

	public ShopHomeAdapter(WeShopShopHomeView shopView, BaseActivity activity, ArrayList items) {
		this.shopView = shopView;
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * This only swaps the reference; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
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
	public final View getView(int position, View v, ViewGroup parent) {
		ShopHomeViewHolder holder = null;
		
		ListItem leftItem = ((ShopHomeRow) this.items.get(position)).first;
		ListItem rightItem = ((ShopHomeRow) this.items.get(position)).second;

		// A null view gets a fresh layout and holder; a non-null view is taken to carry the
		// ShopHomeViewHolder tag set here.
		if (v == null) {
			// Create ViewHolder
			holder = new ShopHomeViewHolder(shopView);
			
			// Inflate view
			v = inflater.inflate(R.layout.shop_home_row, null);

			// Find the child views
			holder.leftContainer = (LinearLayout) v.findViewById(R.id.leftContainer);
			holder.leftImage = (ImageView) v.findViewById(R.id.leftImage);
			holder.leftTitle = (TextView) v.findViewById(R.id.leftTitle);
			holder.leftPrice = (TextView) v.findViewById(R.id.leftPrice);
			holder.leftImageBox = (RelativeLayout) v.findViewById(R.id.leftImageBox);
			holder.rightImageBox = (RelativeLayout) v.findViewById(R.id.rightImageBox);
			
			holder.rightContainer = (LinearLayout) v.findViewById(R.id.rightContainer);
			holder.rightImage = (ImageView) v.findViewById(R.id.rightImage);
			holder.rightTitle = (TextView) v.findViewById(R.id.rightTitle);
			holder.rightPrice = (TextView) v.findViewById(R.id.rightPrice);

			// Store the holder with the view.
			v.setTag(holder);
		}
		else {
			holder = (ShopHomeViewHolder) v.getTag();
		}

		if(leftItem == null) {
			return null;
		}
		
		// Set item data on the views.
		RelativeLayout.LayoutParams leftImageParams = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
		LinearLayout.LayoutParams leftImageBoxParams = (LinearLayout.LayoutParams) holder.leftImageBox.getLayoutParams();
		// The image height is half of the screen width minus 30 dp. For example, on a 1080 px
		// screen where 30 dp is 90 px, that gives (1080 - 90) / 2 = 495 px, with integer division
		// dropping any half pixel.
		leftImageParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 30.0F)) / 2;
		leftImageBoxParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 30.0F)) / 2;
		// Both the box and the image are given their params again, because changing fields on a
		// LayoutParams object alone does not trigger a new layout.
		holder.leftImageBox.setLayoutParams(leftImageBoxParams);
		holder.leftImage.setLayoutParams(leftImageParams);
		
		// The image is requested at half of the screen width minus 15 dp, slightly more than the
		// height shown. With the 1080 px example and 45 px for 15 dp, that is 517 px. Only the
		// item's first image is used, so each item needs at least one image.
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(
						activity, leftItem.images.get(0),
						(WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 15.0F)) / 2, (WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 15.0F)) / 2),
						holder.leftImage, null,
						(WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 15.0F)) / 2,
						(WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 15.0F)) / 2, 
						null, 0);
		
		holder.leftTitle.setText(leftItem.title);
		holder.leftPrice.setText(leftItem.price.getText());
		// The listener holds the item itself rather than the index, so a click refers to the item
		// bound on this pass.
		holder.leftContainer.setOnClickListener(new ShopLeftClickListener(this, leftItem));
		
		// INVISIBLE keeps the right slot's space in the layout, unlike GONE. The VISIBLE branch
		// undoes it when a recycled row gets a right item.
		if (rightItem == null) {
			holder.rightContainer.setVisibility(View.INVISIBLE);
		}
		else {
			holder.rightContainer.setVisibility(View.VISIBLE);
			
			// The right card repeats the left card's sizing and loading so both halves match.
			RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
			LinearLayout.LayoutParams rightImageBoxParams = (LinearLayout.LayoutParams) holder.rightImageBox.getLayoutParams();
			rightImageParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 30.0F)) / 2;
			rightImageBoxParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 30.0F)) / 2;
			holder.rightImageBox.setLayoutParams(rightImageBoxParams);
			holder.rightImage.setLayoutParams(rightImageParams);

			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(
							activity, rightItem.images.get(0),
							(WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 15.0F)) / 2, (WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 15.0F)) / 2),
							holder.rightImage, null,
							(WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 15.0F)) / 2,
							(WeShopShopHomeView.getScreenWidth(shopView) - HashUtil.dpToPx(activity, 15.0F)) / 2,
							null, 0);
			
			holder.rightTitle.setText(rightItem.title);
			holder.rightPrice.setText(rightItem.price.getText());
			holder.rightContainer.setOnClickListener(new ShopRightClickListener(this, rightItem));
		}

		return v;
	}
}
