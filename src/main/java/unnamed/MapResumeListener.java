/*
 * Refresh callback that resumes the shared map view, which it reads through CListMapView's static
 * accessor.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListMapView;

public final class MapResumeListener
  implements ActionCallback
{
  public MapResumeListener(CListMapView mapView)
  {
  }

  @Override
  public final void onRefresh()
  {
    CListMapView.getMapView().onResume();
  }
}
