/*
 * Relays a child picker level's outcome to this level. Code 10000 is passed on with the child's
 * data and this screen finishes; 10001 finishes it without setting a result; any other code is
 * ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.view.WeShopSelectCityView;

public final class CitySelectResultHandler implements ActivityResultListener {
	private WeShopSelectCityView view;

	public CitySelectResultHandler(WeShopSelectCityView selectCityView) {
		this.view = selectCityView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234
				&& resultCode == 10000) {
			// Forwarding the same intent carries the full preCity path back through every level.
			WeShopSelectCityView.getActivity(this.view).setResult(10000, data);
			WeShopSelectCityView.getActivity(this.view).finish();
		}
		else {
			if (requestCode == 60234
					&& resultCode == 10001) {
				WeShopSelectCityView.getActivity(this.view).finish();
			}
		}
	}
}
