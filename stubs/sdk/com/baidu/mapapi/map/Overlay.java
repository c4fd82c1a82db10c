/*
 * Stand-in for the Baidu map SDK's overlay: something drawn on the stand-in MapView that may take
 * a tap.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
	public boolean onTap(GeoPoint point, MapView map) {
		return false;
	}

	protected void draw(Canvas canvas, MapView map) {
	}
}
