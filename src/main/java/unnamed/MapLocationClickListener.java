/*
 * On click, posts a MapLocationToggleTask to the map view's handler, so the toggle runs later on
 * that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CListGMapView;

public final class MapLocationClickListener implements View.OnClickListener {

	final CListGMapView view;

	public MapLocationClickListener(CListGMapView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		view.handler.post(new MapLocationToggleTask(this));
	}

}
