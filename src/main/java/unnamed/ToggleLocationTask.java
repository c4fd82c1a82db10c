/*
 * Flips the map's locating flag and applies the new state. Switching on starts the location client
 * if needed, configures it, requests a fix and enables the compass. Switching off stops the client
 * and disables the compass. The locate button's background follows the state.
 */
package unnamed;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.CListMapView;

final class ToggleLocationTask
  implements Runnable
{
  ToggleLocationTask(LocationToggleListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    // The flag is flipped first, and both branches read the new value.
    CListMapView.setLocating(this.listener.view, !CListMapView.isLocating(this.listener.view));
    if (CListMapView.isLocating(this.listener.view))
    {
      // The isStarted checks keep repeated taps from starting or stopping the client twice.
      if (!CListMapView.getLocationClient(this.listener.view).isStarted())
        CListMapView.getLocationClient(this.listener.view).start();
      // Configuration is applied after the client starts and before each location request.
      CListMapView.configureLocation(this.listener.view);
      CListMapView.getLocationClient(this.listener.view).requestLocation();
      CListMapView.getLocationOverlay(this.listener.view).enableCompass();
      CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.map_loc_on_normal);
    }
    else
    {
      if (CListMapView.getLocationClient(this.listener.view).isStarted())
        CListMapView.getLocationClient(this.listener.view).stop();
      CListMapView.getLocationOverlay(this.listener.view).disableCompass();
      CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.map_loc_off_normal);
    }
  }

  private LocationToggleListener listener;
}
