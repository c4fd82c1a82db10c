/*
 * Stand-in for Google Play services' MapView: a plain map without tiles that draws its GoogleMap's
 * markers with their titles around the camera's target, a flat projection scaled by the zoom.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends View {
	private final GoogleMap map = new GoogleMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFE5E3DF);
		paint.setTextSize(24);
	}

	public GoogleMap getMap() {
		return map;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		LatLng target = map.getCameraPosition().target;
		// Flat, 256·2^zoom/360 px per degree both ways (2.84 at zoom 2), unlike Google's Mercator.
		double scale = 256 * Math.pow(2, map.getCameraPosition().zoom) / 360;
		for (Marker marker : map.markers) {
			float x = (float) (getWidth() / 2 + (marker.getPosition().longitude - target.longitude) * scale);
			float y = (float) (getHeight() / 2 - (marker.getPosition().latitude - target.latitude) * scale);
			paint.setColor(0xFFD32F2F);
			canvas.drawCircle(x, y, 10, paint);
			paint.setColor(0xFF212121);
			canvas.drawText(marker.getTitle(), x + 14, y + 8, paint);
		}
	}
}
