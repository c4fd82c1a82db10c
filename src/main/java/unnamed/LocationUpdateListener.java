/*
 * Feeds location updates into the activity and starts the first configuration load once a position
 * is known. Each fix is stored and published to AppConfig as a latitude,longitude string. While no
 * configuration exists, a network fix stops further updates, and if no load is running a load
 * thread is started. Disabling a provider triggers the same load.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.ralrotra.client3104161.main;

public final class LocationUpdateListener implements LocationListener {
	private main activity;

	public LocationUpdateListener(main activity) {
		this.activity = activity;
	}

	public final void onLocationChanged(Location location) {
		main.setLocation(this.activity, location);
		AppConfig.location = main.getLocation(this.activity).getLatitude() + ","
				+ main.getLocation(this.activity).getLongitude();

		if (main.getConfig(this.activity) == null) {
			ApiClient.log("ZhuiDebug", "locationManager.removeUpdates");

			if ("network".equals(location.getProvider())) {
				main.getLocationManager(this.activity).removeUpdates(this);
			}

			if (!main.isLoading(this.activity)) {
				ApiClient.log("ZhuiDebug", "loadContent 3");
				// The flag is set before the thread starts so that a later callback sees it and
				// does not start a second load.
				main.setLoading(this.activity, true);
				new Thread(main.getLoadRunnable(this.activity)).start();
			}
		}
	}

	public final void onProviderDisabled(String provider) {
		if ((main.getConfig(this.activity) == null) && (!main.isLoading(this.activity))) {
			main.setLoading(this.activity, true);
			new Thread(main.getLoadRunnable(this.activity))
					.start();
		}
	}

	public final void onProviderEnabled(String provider) {
	}

	public final void onStatusChanged(String provider, int status,
			Bundle extras) {
		switch (status) {
		case 0:
			ApiClient.log("GPS", "当前GPS状态为服务区外状态");
			return;
		case 1:
			ApiClient.log("GPS", "当前GPS状态为暂停服务状态");
			return;
		case 2:
			ApiClient.log("GPS", "当前GPS状态为可见状态");
			return;
		}
	}
}
