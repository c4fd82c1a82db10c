/*
 * Stand-in for the Baidu location SDK's client: while started, a request reports Android's last
 * known location (the newest of the enabled providers; GPS only when the options open it) to the
 * listeners on the main thread. Without a known location it reports nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private final LocationManager manager;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** 0 when a fix is on its way, 1 when not started, 2 when no location is known. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		Location best = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (option.openGps || !provider.equals(LocationManager.GPS_PROVIDER))
					&& (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		if (best == null) {
			return 2;
		}
		final BDLocation fix = new BDLocation(best);
		handler.post(new Runnable() {
			public void run() {
				if (started) {
					for (BDLocationListener listener : listeners) {
						listener.onReceiveLocation(fix);
					}
				}
			}
		});
		return 0;
	}
}
