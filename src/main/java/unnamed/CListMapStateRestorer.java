/*
 * Hands a saved-state bundle to the map view reached through CListMapView's static getter; the
 * constructor ignores its argument.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3104161.view.CListMapView;

public class CListMapStateRestorer {
  public CListMapStateRestorer(CListMapView contentView) {

  }

  public void restoreState(Bundle savedInstanceState) {
    CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
  }

}
