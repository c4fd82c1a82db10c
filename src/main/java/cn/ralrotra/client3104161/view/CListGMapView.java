/*
 * Shows a module's entries as markers on a Google map. onCreate adds the map and a location button
 * to the container, connects a LocationClient, and starts loadTask on a new thread. That task
 * loads the list's first page and posts showResult on the handler. MapLocationClickListener works
 * on the map, button and location client through the static accessors and the myLocationOn flag.
 * onDestroy disconnects the client.
 */
package cn.ralrotra.client3104161.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ListResult;
import unnamed.MapItem;
import unnamed.MapLocationClickListener;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A module's entries as markers on a Google map, with a button that shows the device's position.
 */
public class CListGMapView extends BaseActivity {
	/**
	 * Created in onCreate before the load thread starts, so loadTask's post always finds it.
	 */
	public Handler handler;
	private GoogleMap map;
	private Button locationButton;
	private LocationClient locationClient;
	private boolean myLocationOn;
	private ListResult result;

	private final Runnable loadTask = new Runnable() {
		public void run() {
			try {
				// Any exception leaves result null, and showResult reports that as a failed load.
				result = ApiClient.loadList(CListGMapView.this, actionItem.moduleId, "", 1, 0, actionItem.actionParam);
			} catch (Exception e) {
				result = null;
			}
			handler.post(new Runnable() {
				public void run() {
					showResult();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		MapView mapView = new MapView(this);
		map = mapView.getMap();
		container.addView(mapView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		locationButton = new Button(this);
		locationButton.setText(R.string.map_locate);
		// Placed at the container's bottom with margins of 16 raw pixels, not density-independent
		// pixels.
		locationButton.setBackgroundResource(2130837788);
		locationButton.setOnClickListener(new MapLocationClickListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(16, 16, 16, 16);
		container.addView(locationButton, params);
		locationClient = new LocationClient(this);
		locationClient.connect();
		new Thread(loadTask).start();
	}

	/** A marker for each entry that has a position; the camera on the first of them. */
	private void showResult() {
		if (result == null || !result.status.success) {
			// When the load threw, no status exists, so null is passed along with the message.
			ActionLauncher.showMessage(this, getString(R.string.map_load_fail), result == null ? null : result.status);
			return;
		}
		applyResult(result);
		boolean first = true;
		for (MapItem item : result.mapItems) {
			MapItem.Location location = item.detail.location;
			// Entries missing either coordinate are skipped. Any other text must parse as a
			// double, or parseDouble throws.
			if (location.latitude.equals("") || location.longitude.equals("")) {
				continue;
			}
			LatLng position = new LatLng(Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
			map.addMarker(new MarkerOptions().position(position).title(location.title));
			// The camera moves, at zoom 14, only to the first entry that got a marker.
			if (first) {
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0F));
				first = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The location client disconnects before the activity's own teardown.
		locationClient.disconnect();
		super.onDestroy();
	}

	public static boolean isMyLocationOn(CListGMapView view) {
		return view.myLocationOn;
	}

	public static void setMyLocationOn(CListGMapView view, boolean on) {
		view.myLocationOn = on;
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static View getLocationButton(CListGMapView view) {
		return view.locationButton;
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	/** Whether the system can tell the position: its GPS or its network location is on. */
	public static boolean isLocationServiceEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Returns true if either provider is enabled, so network location alone is enough.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
}
