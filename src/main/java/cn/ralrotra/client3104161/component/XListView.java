package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.FooterView;
import unnamed.LoadCallback;
import unnamed.OnScrollListener;
import unnamed.XListViewClick;

/**
 * A list with a footer that loads more: a tap on the footer, or a scroll to the end while hasMore
 * holds when the list is its own scroll listener, asks its load callback for more.
 */
public class XListView extends ListView implements OnScrollListener {
	/** Whether the list has pages left to load. */
	public boolean hasMore = true;
	private final FooterView footer;
	private LoadCallback loadCallback;
	private boolean loadingMore;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new FooterView(this, context);
		footer.setOnClickListener(new XListViewClick(this));
		footer.setFooterState(0);
		// The footer is added in the constructor, before any adapter, so getAdapter returns the
		// wrapper that holds it.
		addFooterView(footer);
	}

	/** The adapter that setAdapter got, inside the wrapper that holds the footer (which getAdapter gives). */
	public ListAdapter getWrappedAdapter() {
		ListAdapter adapter = getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	public FooterView getFooterView() {
		return footer;
	}

	public void setLoadCallback(LoadCallback callback) {
		loadCallback = callback;
	}

	/** Shows the footer loading and asks for more, unless a load runs. */
	public void startLoadMore() {
		// Repeated scroll events while a load runs ask only once.
		if (loadingMore || loadCallback == null) {
			return;
		}
		loadingMore = true;
		footer.setFooterState(2);
		loadCallback.onLoad();
	}

	/** Ends a load: the footer offers more, or goes when nothing is left. */
	public void stopLoadMore() {
		loadingMore = false;
		footer.setFooterState(hasMore ? 1 : 0);
	}

	/** Ends a failed load: the footer shows and offers to try again; only its tap loads again. */
	public void failLoadMore() {
		loadingMore = false;
		// Clearing hasMore stops onScroll from loading again after a failure.
		hasMore = false;
		footer.setVisibility(VISIBLE);
		footer.setFooterState(3);
	}

	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Totals include the footer. A list that fits on screen never loads by scrolling. With 20
		// rows plus the footer (21), a first visible item of 12 and 9 visible make 21, which asks
		// for more.
		if (hasMore && visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount) {
			startLoadMore();
		}
	}
}
