/*
 * Pauses the map view reached through CListMapView's static getter; the constructor ignores its
 * argument.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListMapView;

public class CListMapPauseHelper {
  public CListMapPauseHelper(CListMapView contentView) {

  }

  public void pause() {
    CListMapView.getMapView().onPause();
  }
}
