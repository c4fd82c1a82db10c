/*
 * Click handler that asks for confirmation in an alert dialog. The positive button runs
 * PayAbortListener; the negative button has no listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3104161.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayConfirmClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

		new AlertDialog.Builder(activity).setIcon(2130837672)
				.setTitle(2131165224).setMessage(2131165385)
				.setPositiveButton(2131165221, new PayAbortListener(this))
				.setNegativeButton(2131165222, null).show();
	}
}
