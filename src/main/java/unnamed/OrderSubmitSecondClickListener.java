/*
 * Forwards a click on the second button to the order-submit view's onSecondButtonClick, which
 * holds the handling logic.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

public final class OrderSubmitSecondClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView view;

	public OrderSubmitSecondClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.onSecondButtonClick(view);
	}
}
