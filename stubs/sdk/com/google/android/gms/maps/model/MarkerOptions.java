/*
 * Stand-in for Google Play services' marker options: a marker's position and title.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng position;
	/**
	 * Google's title starts null.
	 */
	String title = "";

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public Marker build() {
		return new Marker(position, title);
	}
}
