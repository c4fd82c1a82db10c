/*
 * Sets up the map once a result is available. It applies the zoom, centre, click handling and
 * built-in zoom controls, then adds a PoiOverlay that marks the result's map items with one marker
 * drawable. Last, it attaches a hidden popup view that PoiOverlay later moves to a tapped marker
 * and shows.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask
  implements Runnable
{
  public MapInitTask(CListMapView mapView)
  {
    this.view = mapView;
  }

  @Override
  public final void run()
  {

    // Centres on the first map item with coordinates; without one the centre stays. Degrees become
    // micro-degrees, e.g. 39.915 becomes 39915000.
    GeoPoint point = null;
    // Items with an empty latitude or longitude are skipped. Later items are still visited, but
    // they cannot replace the first point found.
    for (Object item : CListMapView.getResult(this.view).mapItems)
      if (point == null && !((MapItem)item).detail.location.latitude.equals("") && !((MapItem)item).detail.location.longitude.equals(""))
        point = new GeoPoint((int)(1000000.0D * Double.parseDouble(((MapItem)item).detail.location.latitude)), (int)(1000000.0D * Double.parseDouble(((MapItem)item).detail.location.longitude)));
    
    CListMapView.getController(view).setZoom(14);
    if (point != null)
      CListMapView.getController(view).setCenter(point);
    CListMapView.getController(view).enableClick(true);
    CListMapView.getMapView().setBuiltInZoomControls(true);
    Drawable marked = this.view.getResources().getDrawable(R.drawable.icon_gcoding);
    // The drawable gets explicit bounds from its intrinsic size before it is handed to the
    // overlay.
    marked.setBounds(0, 0, marked.getIntrinsicWidth(), marked.getIntrinsicHeight());

    // The PoiOverlay constructor fills the map view's overlay item list, so it must be built
    // before addItem reads that list.
    CListMapView.setOverlay(this.view, new PoiOverlay(this.view, marked,  CListMapView.getResult(this.view).mapItems, CListMapView.getMapView()));
    CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(this.view));
    CListMapView.getOverlay(this.view).addItem(CListMapView.getOverlayItems(this.view));
    CListMapView.getMapView().refresh();
    CListMapView.setPopupView(CListMapView.getActivity(this.view).getLayoutInflater().inflate(R.layout.map_poi, null));
    // The popup is attached with a null point and then hidden. PoiOverlay's onTap later lays it
    // out at a marker's point and makes it visible.
    CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
    CListMapView.getPopupView().setVisibility(View.GONE);
  }

  private CListMapView view;
}
