/*
 * Saves the shared map view's instance state into the given bundle each time saveState is called.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3104161.view.CListMapView;

public final class MapSaveStateListener
  implements FormStateListener
{
  public MapSaveStateListener(CListMapView mapView)
  {
  }

  @Override
  public final void saveState(Bundle state)
  {
    CListMapView.getMapView().onSaveInstanceState(state);
  }
}
