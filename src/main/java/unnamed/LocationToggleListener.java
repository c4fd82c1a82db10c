/*
 * Click handler for the map's locate button. It posts a ToggleLocationTask to the map's UI
 * handler, so the toggle runs on that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CListMapView;

public final class LocationToggleListener
  implements View.OnClickListener
{
  public LocationToggleListener(CListMapView mapView)
  {
    this.view = mapView;
  }

  @Override
  public final void onClick(View clicked)
  {
    CListMapView.getUiHandler(this.view).post(new ToggleLocationTask(this));
  }

  final CListMapView view;
}
