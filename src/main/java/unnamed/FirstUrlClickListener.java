/*
 * Opens MyApplication.firstUrl through ActionLauncher as an action with type 10, id 20 and the URL
 * as its source id. When the URL is null or empty, it shows a short toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3104161.MyApplication;
import cn.ralrotra.client3104161.view.WeShopLoginView;

public final class FirstUrlClickListener implements View.OnClickListener {

	private WeShopLoginView loginView;


	public FirstUrlClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v) {
		// open the link only when one has been set
		if (MyApplication.firstUrl != null && !MyApplication.firstUrl.equals("")) {
			// construct action item
			ActionItem item = new ActionItem();
			// Only these three fields are set. Every other ActionItem field keeps its default.
			item.actionId = 20;
			item.actionType = 10;
			item.sourceId = MyApplication.firstUrl;
			// launch it
			ActionLauncher.launch(WeShopLoginView.getActivity(loginView),
					item, null);
		} else {
			Toast.makeText(WeShopLoginView.getActivity(loginView),
					WeShopLoginView.getActivity(loginView).getResources().getString(2131165387),
					Toast.LENGTH_SHORT).show();
		}

	}

}
