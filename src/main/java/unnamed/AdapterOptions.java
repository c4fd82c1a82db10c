package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener: keeps the scroll state for its adapter and hands each scroll on.
 */
public class AdapterOptions implements AbsListView.OnScrollListener {
	private final OnScrollListener listener;
	/**
	 * The last state from onScrollStateChanged; 0 until the first change.
	 */
	private int scrollState;

	public AdapterOptions(OnScrollListener listener) {
		this.listener = listener;
	}

	public int getScrollState() {
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The listener is optional; the scroll state is kept either way.
		if (listener != null) {
			listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
