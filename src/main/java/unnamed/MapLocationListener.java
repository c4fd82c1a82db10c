/*
 * Receives fixes from the location client. It copies latitude, longitude, radius and direction
 * into the map's shared location data, pushes that data to the location overlay, redraws the map
 * and animates the map to the fix.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

	public final class MapLocationListener
		implements BDLocationListener
	{

	  public MapLocationListener(CListMapView mapview)
	  {
		this.view=mapview;
	  }

	  @Override
	  public final void onReceiveLocation(BDLocation location)
	  {
	    // A null fix is ignored, so the last shown location stays on the map.
	    if (location != null)
	    {
	      CListMapView.getLocationData(this.view).latitude = location.getLatitude();
	      CListMapView.getLocationData(this.view).longitude = location.getLongitude();
	      CListMapView.getLocationData(this.view).accuracy = location.getRadius();
	      CListMapView.getLocationData(this.view).direction = location.getDerect();
	      CListMapView.getLocationOverlay(this.view).setData(CListMapView.getLocationData(this.view));
	      CListMapView.getMapView().refresh();
	      // Degrees become micro-degree ints, so 31.2 gives 31200000. The animation is given a
	      // message obtained from the UI handler with what set to 1.
	      GeoPoint point = new GeoPoint((int)(1000000.0D * CListMapView.getLocationData(this.view).latitude), (int)(1000000.0D * CListMapView.getLocationData(this.view).longitude));
	      CListMapView.getController(this.view).animateTo(point, CListMapView.getUiHandler(this.view).obtainMessage(1));
	    }
	  }

	  /**
	   * POI callbacks are not handled.
	   */
	  @Override
	  public final void onReceivePoi(BDLocation location)
	  {
	  }
		
		private CListMapView view;
	}
