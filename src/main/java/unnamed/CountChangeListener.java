/*
 * Receives each count change from the picker in the count dialog and stores it as the pending
 * count. It flags a change when the new count differs from the stored one.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

final class CountChangeListener implements CountChangeCallback {
	private CountPickerClickListener parent;

	CountChangeListener(CountPickerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onCountChanged(int count) {
		if (count != WeShopOrderSubmitView.getPendingCount(parent.view)) {
			WeShopOrderSubmitView.setCountChanged(parent.view, true);
		}
		WeShopOrderSubmitView.setPendingCount(parent.view, count);
		// Counts above stock are still stored; the toast only warns.
		if (count > WeShopOrderSubmitView.getBuyInfo(parent.view).stock) {
			Toast.makeText(WeShopOrderSubmitView.getActivity(parent.view),
					WeShopOrderSubmitView.getActivity(parent.view).getString(
							R.string.weshop_count_maxmsg), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
