package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * Click handler for the detail page's panel: a first click reveals and expands the panel, later
 * clicks start a purchase.
 */
public final class ExpandOrBuyListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;

	public ExpandOrBuyListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View v) {
		// if the panel is hidden, show and expand it, otherwise go on to buy
		if (WeShopDetailPageView.isCollapsed(detailView)) {
			WeShopDetailPageView.getExpandPanel(detailView).setVisibility(View.VISIBLE);
			// View.setRotation only exists from API level 11, so older devices keep the arrow
			// unrotated.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrowView(detailView).setRotation(180);
			}
			// execute expand animation via AsyncTask
			new ExpandAnimTask(detailView).execute(new Integer[] {
					Math.abs(WeShopDetailPageView.getExpandPanel(detailView).getHeight()),
					15 });
		} else {
			// The purchase step runs only when the login check passes.
			if (HashUtil.checkLogin((Context) WeShopDetailPageView.getActivity(detailView))) {
				// build full url string
				String url = WeShopDetailPageView.getActionItem(detailView).actionParam + "&SkuID="
						+ WeShopDetailPageView.getSkuId(detailView) + "&BuyCount="
						+ WeShopDetailPageView.getCountPicker(detailView).getValue();
				// construct action item
				ActionItem item = new ActionItem();
				// The buy URL extends the current action's parameter with the selected SKU and the
				// count picker's value.
				item.actionType = 230;
				item.actionParam = url;
				// launch buy page view
				ActionLauncher.launch(WeShopDetailPageView
						.getActivity(detailView), item, null);
			}
		}
	}

}
