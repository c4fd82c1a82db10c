/*
 * Click handler that finishes the WeShopArgueActivity it was built with, without setting a result
 * first.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.WeShopArgueActivity;

public final class FinishClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;
	
	public FinishClickListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.finish();
	}

}
