package unnamed;

/**
 * Something a screen runs when it is asked to refresh what it shows.
 */
public interface ActionCallback {
	/**
	 * No arguments and no result; the implementer decides what to reload.
	 */
	void onRefresh();
}
