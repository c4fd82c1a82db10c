/*
 * Stand-in for the Baidu map SDK's map controller: moves and zooms the stand-in MapView at once.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public void setZoom(int zoom) {
		map.zoom = zoom;
		map.refresh();
	}

	public void setCenter(GeoPoint point) {
		map.center = point;
		map.refresh();
	}

	public void enableClick(boolean enabled) {
		map.clickable = enabled;
	}

	/** Moves to the point, then sends the message, as at the end of an animation. */
	public void animateTo(GeoPoint point, Message done) {
		setCenter(point);
		if (done != null) {
			done.sendToTarget();
		}
	}
}
