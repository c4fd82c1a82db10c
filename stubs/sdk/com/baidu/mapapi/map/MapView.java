/*
 * Stand-in for the Baidu map SDK's map view (the SDK is not served by Maven Central). A plain map:
 * it keeps its centre, zoom and overlays, draws the overlays' markers on a flat background without
 * tiles, places child views at map positions, and hands a tap to its overlays, the top one first.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	boolean clickable = true;
	private boolean zoomControls;

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(0xFFE9E5DC);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public void setBuiltInZoomControls(boolean on) {
		zoomControls = on;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
		refresh();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putIntArray("map", new int[] { center.getLatitudeE6(), center.getLongitudeE6(), zoom });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] map = state.getIntArray("map");
		if (map != null) {
			center = new GeoPoint(map[0], map[1]);
			zoom = map[2];
			refresh();
		}
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	/** Pixels per millionth of a degree at the current zoom. */
	private double scale() {
		return 256 * Math.pow(2, zoom) / 360e6;
	}

	public Point toPixels(GeoPoint point) {
		return new Point((int) Math.round(getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) * scale()),
				(int) Math.round(getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) * scale()));
	}

	public GeoPoint fromPixels(int x, int y) {
		return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2) / scale()),
				(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2) / scale()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && clickable) {
			GeoPoint point = fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(point, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		super.onMeasure(widthSpec, heightSpec);
	}

	/** A child with a point stands on it: with alignment 1 by its bottom centre, else by its top left. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int x = 0;
			int y = 0;
			if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).point != null) {
				LayoutParams params = (LayoutParams) child.getLayoutParams();
				Point p = toPixels(params.point);
				x = params.align == 1 ? p.x - child.getMeasuredWidth() / 2 : p.x;
				y = params.align == 1 ? p.y - child.getMeasuredHeight() : p.y;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public final GeoPoint point;
		public final int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}
}
