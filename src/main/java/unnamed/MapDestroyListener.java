/*
 * Destroy callback for the map screen. It stops the location client if there is one, then destroys
 * the shared map view.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListMapView;

public final class MapDestroyListener
  implements OnDestroyCallback
{
  public MapDestroyListener(CListMapView view)
  {
    this.view = view;
  }

  @Override
  public final void onDestroy()
  {
    // The null check lets this run even when no location client was ever created.
    if (CListMapView.getLocationClient(this.view) != null)
        CListMapView.getLocationClient(this.view).stop();
    CListMapView.getMapView().destroy();
  }

  private CListMapView view;
}
