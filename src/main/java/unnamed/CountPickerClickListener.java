/*
 * Opens the purchase-count dialog for the order screen. The dialog is built on the first tap,
 * wired to the picker, confirm and cancel listeners, and kept on the view; later taps only show it
 * again. Each tap resets the pending count to the committed buyCount, so an unconfirmed change
 * from an earlier opening starts over.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.MyRange;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

/**
 * 购买数量选择监听
 */
public final class CountPickerClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public CountPickerClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.setPendingCount(view, WeShopOrderSubmitView.getBuyInfo(view).buyCount);
		if (WeShopOrderSubmitView.getCountDialog(view) == null) {
			WeShopOrderSubmitView.setCountDialog(view, new Dialog(WeShopOrderSubmitView.getActivity(
					view)));
			WeShopOrderSubmitView.getCountDialog(view).requestWindowFeature(
					Window.FEATURE_NO_TITLE);
			WeShopOrderSubmitView.getCountDialog(view)
					.setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.getCountDialog(view).setContentView(
					R.layout.weshop_submit_order_count_pick);
			WeShopOrderSubmitView.getCountDialog(view).show();
			TextView tempTView = (TextView) WeShopOrderSubmitView.getCountDialog(view)
					.findViewById(R.id.stockInfo);
			tempTView.setText(new StringBuilder().append(
					WeShopOrderSubmitView.getBuyInfo(view).stock).toString());

			MyRange tempRange = new MyRange(WeShopOrderSubmitView.getActivity(view));
			tempRange = (MyRange) WeShopOrderSubmitView.getCountDialog(view).findViewById(
					R.id.rgcontrol);
			
			// The picker starts at the committed count, with stock as its upper bound. These
			// values are set only when the dialog is built, so a later reopening shows whatever
			// the picker held last.
			tempRange.setCount(WeShopOrderSubmitView.getBuyInfo(view).buyCount);
			tempRange.setMax(WeShopOrderSubmitView.getBuyInfo(view).stock);
			tempRange.setOnChange(new CountChangeListener(this));
			WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.btnConfirm)
					.setOnClickListener(new CountConfirmClickListener(this));
			WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.btnCancel)
					.setOnClickListener(new CountCancelClickListener(this));
		} else {
			WeShopOrderSubmitView.getCountDialog(view).show();
		}
	}
}
