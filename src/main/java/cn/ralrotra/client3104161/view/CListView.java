/*
 * Shows a module's entries as a list of titles, under a button back to the home screen, and
 * fetches pages on a worker thread. `loadTask` posts `show` or `fail` back to the thread that
 * built the view. `ScrollLoadListener` decides when to load more, through the static accessors.
 * `onLoadMore` only moves the page counter and sets the footer, and the caller then runs
 * `loadTask`. `onLoad`, fired by the footer after a failure, runs the same page again.
 */
package cn.ralrotra.client3104161.view;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.XListView;
import unnamed.ActionLauncher;
import unnamed.AdapterOptions;
import unnamed.ApiClient;
import unnamed.FooterView;
import unnamed.HomeClickListener;
import unnamed.ListResult;
import unnamed.LoadCallback;
import unnamed.MapItem;
import unnamed.ScrollLoadListener;

/**
 * A module's entries as a list of titles under a button back to the home screen. Scrolling to the
 * end loads the next page; after a failure the footer loads the page again.
 */
public class CListView extends LinearLayout implements AdapterView.OnItemClickListener, LoadCallback {
	private final BaseActivity activity;
	private final XListView listView;
	private final Handler handler = new Handler();
	/**
	 * Shared with the adapter, so changing this list and calling `notifyDataSetChanged` is enough
	 * to update the screen.
	 */
	private final ArrayList<MapItem> items = new ArrayList<MapItem>();
	private final ArrayAdapter<MapItem> adapter;
	private int page = 1;
	private int pageCount = 1;
	private int lastPosition = -1;
	private boolean loading;
	/**
	 * While true, a successful load replaces the list instead of appending to it.
	 */
	private boolean refresh = true;

	private final Runnable loadTask = new Runnable() {
		public void run() {
			loading = true;
			try {
				// A server failure arrives as a result and is handled in `show`; only a thrown
				// exception goes straight to `fail`.
				final ListResult result = ApiClient.loadList(activity, activity.actionItem.moduleId, "", page, 0, activity.actionItem.actionParam);
				handler.post(new Runnable() {
					public void run() {
						show(result);
					}
				});
			} catch (final Exception e) {
				handler.post(new Runnable() {
					public void run() {
						fail(String.valueOf(e.getMessage()));
					}
				});
			}
		}
	};

	public CListView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		TextView home = new TextView(activity);
		home.setText(R.string.list_home);
		home.setGravity(Gravity.RIGHT);
		home.setPadding(12, 12, 12, 12);
		home.setOnClickListener(new HomeClickListener(this));
		addView(home, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listView = new XListView(activity);
		// Starts with no more pages to load, until something outside this class sets it again.
		listView.hasMore = false;
		adapter = new ArrayAdapter<MapItem>(activity, android.R.layout.simple_list_item_1, items);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AdapterOptions(new ScrollLoadListener(this)));
		listView.setOnItemClickListener(this);
		listView.setLoadCallback(this);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		new Thread(loadTask).start();
	}

	private void show(ListResult result) {
		loading = false;
		// A failed status leaves the entries and `pageCount` as they were.
		if (!result.status.success) {
			fail(result.status.message);
			return;
		}
		if (refresh) {
			items.clear();
		}
		items.addAll(result.mapItems);
		pageCount = result.pageCount;
		adapter.notifyDataSetChanged();
		// Ends the footer's loading state after the new page is in.
		listView.stopLoadMore();
	}

	private void fail(String message) {
		loading = false;
		ActionLauncher.showMessage(activity, message, null);
		// Puts the footer into its failed state; tapping it then leads to `onLoad`.
		listView.failLoadMore();
	}

	/** The footer after a failure: the same page again. */
	@Override
	public void onLoad() {
		// `page` is not changed here, so the page that failed is requested again.
		new Thread(loadTask).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the entry count, such as the footer row, are ignored, and so are
		// entries without actions.
		if (position < items.size() && !items.get(position).actions.isEmpty()) {
			ActionLauncher.launch(activity, items.get(position).actions.get(0), null);
		}
	}

	public static BaseActivity getActivity(CListView view) {
		return view.activity;
	}

	public static int getLastPosition(CListView view) {
		return view.lastPosition;
	}

	public static void setLastPosition(CListView view, int position) {
		view.lastPosition = position;
	}

	public static int getPage(CListView view) {
		return view.page;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setRefresh(CListView view, boolean refresh) {
		view.refresh = refresh;
	}

	/** The next page, with the footer showing that it loads. */
	public static void onLoadMore(CListView view) {
		view.page++;
		// Only the page and the footer change here; the caller must run `loadTask`.
		view.listView.getFooterView().setFooterState(2);
	}

	public static FooterView getFooterView(CListView view) {
		return view.listView.getFooterView();
	}

	public static Runnable getLoadTask(CListView view) {
		return view.loadTask;
	}
}
