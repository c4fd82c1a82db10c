/*
 * Opens the shop buyer's home through ActionLauncher, using action type 200009 with the buyer's
 * uid as the hpUid parameter. A uid of 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class OpenBuyerHomeClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenBuyerHomeClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		action.actionParam = "&hpUid=" + WeShopDetailPageView.getData(view).shop.buyerUid;

		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), action, null);
	}
}
