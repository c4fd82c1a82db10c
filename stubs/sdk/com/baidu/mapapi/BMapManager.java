/*
 * Stand-in for the Baidu map SDK's manager, which the app starts before its maps. It tells its
 * listener when the device has no network (state 2). It has no key service: like a licence server
 * stand-in it refuses every key, reporting permission state 0, which the app's listener treats as
 * refused; the maps themselves are drawn here and need no key.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, final MKGeneralListener listener) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		final boolean connected = network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!connected) {
					listener.onGetNetworkState(2);
				}
				listener.onGetPermissionState(0);
			}
		});
		return true;
	}
}
