package unnamed;

/**
 * Told where a list stands each time it scrolls.
 */
public interface OnScrollListener {
	/**
	 * firstVisibleItem is a position, while visibleItemCount and totalItemCount are item counts.
	 */
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
