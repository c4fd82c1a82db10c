/*
 * Handles a tap on the order screen's address area. It shows the loading dialog, then takes one of
 * two paths. When the order already has a receiver, AddressEditTask loads the saved addresses on a
 * worker thread. Otherwise the address editor opens at once. Both paths start an activity with
 * request code 60234, which AddressResultHandler answers.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

/**
 * 地址编辑点击
 */
public final class AddressEditClickListener implements View.OnClickListener {
	public AddressEditClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	final WeShopOrderSubmitView view;

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getLoadingDialog(view).show();
		if (WeShopOrderSubmitView.getOrderInfo(view).hasReceiver) {
			new Thread(new AddressEditTask(this)).start();
		} else {
			// 没有收获地址时
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(view),
					BaseActivity.class);
			intent.putExtra("IsModify", false);// 目前是修改还是新建
			intent.putExtra("IsFirst", true);// 是不是第一次
			ActionItem ai = new ActionItem();
			ai.actionType = 211;
			intent.putExtra("ActionItem", ai);
			WeShopOrderSubmitView.getActivity(view).startActivityForResult(intent,
					60234);
			WeShopOrderSubmitView.getLoadingDialog(view).dismiss();
		}
	}
}
