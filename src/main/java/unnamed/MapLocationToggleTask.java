/*
 * Toggles the map view's my-location layer. Switching off disables the layer and the compass and
 * sets the off button image. Switching on enables both and records the state. It then moves the
 * camera to the last known location, or opens the system location settings when location services
 * are off.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocationToggleTask implements Runnable {

	MapLocationToggleTask(MapLocationClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (CListGMapView.isMyLocationOn(this.listener.view)) {
			CListGMapView.getMap(this.listener.view).setMyLocationEnabled(false);
			CListGMapView.getLocationButton(this.listener.view).setBackgroundResource(
					2130837788);
			CListGMapView.getMap(this.listener.view).getUiSettings()
					.setCompassEnabled(false);

			// The view's flag is written after the map changes, so the next click reads the new
			// state and takes the other branch.
			CListGMapView.setMyLocationOn(this.listener.view, false);
		} else {
			CListGMapView.getMap(this.listener.view).setMyLocationEnabled(true);
			CListGMapView.getLocationButton(this.listener.view).setBackgroundResource(
					2130837789);
			CListGMapView.getMap(this.listener.view).getUiSettings()
					.setCompassEnabled(true);
			CListGMapView.setMyLocationOn(this.listener.view, true);

			boolean locationEnabled = CListGMapView.isLocationServiceEnabled(this.listener.view);
			if (locationEnabled) {
				// move the camera to the last known position once the client is connected
				if (CListGMapView.getLocationClient(this.listener.view) != null
						&& CListGMapView.getLocationClient(this.listener.view).isConnected()
						&& CListGMapView.getLocationClient(this.listener.view).getLastLocation() != null) {
					// Zoom level 14 is fixed, and the last location is read from the client again
					// for each coordinate.
					CListGMapView.getMap(this.listener.view).animateCamera(
							CameraUpdateFactory.newLatLngZoom(new LatLng(
									CListGMapView.getLocationClient(this.listener.view)
											.getLastLocation().getLatitude(),
									CListGMapView.getLocationClient(this.listener.view)
											.getLastLocation().getLongitude()),
									14.0F));
				}
			} else {
				// The layer and the flag stay on even when the settings screen is opened instead.
				Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
				this.listener.view.startActivity(settingsIntent);
			}

		}
	}

	private MapLocationClickListener listener;
}
