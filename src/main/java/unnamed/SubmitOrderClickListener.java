/*
 * Submit button of the order screen. Without a receiver it shows a prompt to fill in the address.
 * Otherwise it shows the loading dialog, and SubmitOrderTask submits the order on a worker thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

/**
 * 下单点击监听
 */
public final class SubmitOrderClickListener implements View.OnClickListener {
	public SubmitOrderClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	final WeShopOrderSubmitView view;

	@Override
	public final void onClick(View v) {
		if (WeShopOrderSubmitView.getOrderInfo(view).receiver != null) {
			WeShopOrderSubmitView.getLoadingDialog(view).show();
			new Thread(new SubmitOrderTask(this)).start();
		} else {
			WeShopOrderSubmitView.showMessage(view,
					WeShopOrderSubmitView.getActivity(view), "请填写收货地址！");
		}
	}
}
