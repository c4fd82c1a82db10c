/*
 * Stand-in for the Baidu map SDK's general listener: told of the map service's network and key
 * permission state.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
