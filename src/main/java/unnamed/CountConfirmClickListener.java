/*
 * Confirm button of the count dialog. It closes the dialog, and when the count changed and a
 * receiver with a positive id is set, FetchPriceTask fetches a new price on a worker thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

final class CountConfirmClickListener implements View.OnClickListener {
	final CountPickerClickListener parent;

	CountConfirmClickListener(CountPickerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getCountDialog(parent.view).dismiss();
		if (WeShopOrderSubmitView.isCountChanged(parent.view)
				&& WeShopOrderSubmitView.getReceiverId(parent.view) != 0
				&& WeShopOrderSubmitView.getReceiverId(parent.view) > 0) {
			new Thread(new FetchPriceTask(this)).start();
		}
	}
}
