/*
 * Stand-in for Google Play services' GoogleMap: keeps the camera, the markers and whether the
 * my-location layer is on, and has its MapView redraw them.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	private final MapView view;
	private final UiSettings settings;
	final ArrayList<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	boolean myLocation;

	GoogleMap(MapView view) {
		this.view = view;
		this.settings = new UiSettings(view);
	}

	public UiSettings getUiSettings() {
		return settings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocation = enabled;
		view.invalidate();
	}

	public boolean isMyLocationEnabled() {
		return myLocation;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.position;
		view.invalidate();
	}

	/**
	 * Jumps to the new camera position at once, unlike Google Maps, whose animateCamera moves the
	 * camera there through an animation.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = options.build();
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public List<Marker> getMarkers() {
		return markers;
	}
}
