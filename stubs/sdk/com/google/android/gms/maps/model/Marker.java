/*
 * Stand-in for Google Play services' marker: one place on the stand-in GoogleMap.
 */
package com.google.android.gms.maps.model;

/**
 * Fixed once made; Google's Marker can be moved, retitled and removed.
 */
public final class Marker {
	private final LatLng position;
	private final String title;

	Marker(LatLng position, String title) {
		this.position = position;
		this.title = title;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}
