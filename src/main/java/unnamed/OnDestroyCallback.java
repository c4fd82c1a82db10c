package unnamed;

/**
 * Something a screen runs when it closes.
 */
public interface OnDestroyCallback {
	/**
	 * Implementations get no reference to the screen, so they must hold whatever they need.
	 */
	void onDestroy();
}
