/*
 * Starts BaseActivity with the detail page's pictures under the "Pictures" extra and a fresh
 * ActionItem of type 200002 under "ActionItem". Both are passed through putExtra, so each must be
 * a type an Intent can carry.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class OpenPicturesClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenPicturesClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getData(view).pictures);
		ActionItem item = new ActionItem();
		item.actionType = 200002;
		intent.putExtra("ActionItem", item);
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
