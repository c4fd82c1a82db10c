/*
 * Stand-in for the Baidu map SDK's my-location overlay: a dot at the position it was given, with a
 * line towards the heading while the compass is on.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView map) {
		paint.setColor(0xFF1E88E5);
		paint.setStrokeWidth(3);
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	@Override
	protected void draw(Canvas canvas, MapView map) {
		if (data == null) {
			return;
		}
		Point p = map.toPixels(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
		canvas.drawCircle(p.x, p.y, 8, paint);
		if (compass) {
			double angle = Math.toRadians(data.direction);
			canvas.drawLine(p.x, p.y, (float) (p.x + 24 * Math.sin(angle)), (float) (p.y - 24 * Math.cos(angle)), paint);
		}
	}
}
