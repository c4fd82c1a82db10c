package unnamed;

/**
 * Something a screen runs when it is asked to load (again).
 */
public interface LoadCallback {
	/**
	 * Takes no arguments; the callback carries whatever state it needs.
	 */
	void onLoad();
}
