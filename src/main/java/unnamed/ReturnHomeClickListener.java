/*
 * Returns to the app's main activity. CLEAR_TOP removes the screens above an existing main
 * instance, and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.main;
import cn.ralrotra.client3104161.view.WeShopMyOrderView;

public final class ReturnHomeClickListener implements View.OnClickListener {
	private WeShopMyOrderView view;

	public ReturnHomeClickListener(WeShopMyOrderView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// 返回首页
		Intent intent = new Intent(WeShopMyOrderView.getActivity(view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(view).startActivity(intent);
	}
}
