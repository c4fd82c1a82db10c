/*
 * Forwards a click on the first button to the order-submit view's onFirstButtonClick, which holds
 * the handling logic.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

public final class OrderSubmitFirstClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView view;

	public OrderSubmitFirstClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.onFirstButtonClick(view);
	}
}
