/*
 * Stand-in for Google Play services' map UI settings: whether the compass shows.
 */
package com.google.android.gms.maps;

public final class UiSettings {
	private final MapView view;
	boolean compass;

	UiSettings(MapView view) {
		this.view = view;
	}

	/**
	 * Only stored; no compass is ever drawn, unlike Google's map.
	 */
	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
		view.invalidate();
	}
}
