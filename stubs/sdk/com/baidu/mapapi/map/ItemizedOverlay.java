/*
 * Stand-in for the Baidu map SDK's itemized overlay: markers drawn with one picture, each standing
 * on its point by its bottom centre; a tap within a marker's picture is handed to onTap(index).
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView map) {
		this.marker = marker;
	}

	public void addItem(List<OverlayItem> list) {
		items.addAll(list);
	}

	protected boolean onTap(int index) {
		return false;
	}

	private Rect bounds(OverlayItem item, MapView map) {
		Point p = map.toPixels(item.getPoint());
		int w = Math.max(marker.getIntrinsicWidth(), 24);
		int h = Math.max(marker.getIntrinsicHeight(), 24);
		return new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
	}

	@Override
	public boolean onTap(GeoPoint point, MapView map) {
		Point p = map.toPixels(point);
		for (int i = items.size() - 1; i >= 0; i--) {
			if (bounds(items.get(i), map).contains(p.x, p.y)) {
				return onTap(i);
			}
		}
		return false;
	}

	@Override
	protected void draw(Canvas canvas, MapView map) {
		for (OverlayItem item : items) {
			marker.setBounds(bounds(item, map));
			marker.draw(canvas);
		}
	}
}
