/*
 * Cancel button of the count dialog. It only dismisses the dialog and leaves the pending count and
 * the changed flag as the picker last set them.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

final class CountCancelClickListener implements View.OnClickListener {
	private CountPickerClickListener parent;

	CountCancelClickListener(CountPickerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getCountDialog(parent.view).dismiss();
	}
}
