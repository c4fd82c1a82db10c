package cn.ralrotra.client3104161.view;

import android.os.Handler;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.ListResult;
import unnamed.LoadCallback;
import unnamed.MListViewAdapter;
import unnamed.MListViewDataUpdater;
import unnamed.MListViewLoadTask;
import unnamed.MListViewReloadRunnable;
import unnamed.MListViewRetryRunnable;

/**
 * A product list that loads 20 products a page from its action's requestUrl, the next page when
 * it is scrolled to its end or its footer is tapped.
 */
public class MListView extends LinearLayout implements LoadCallback {
	public int page = 1;
	public int lastPage;
	public int totalCount;
	public List items = new ArrayList();
	public ListResult result;
	public MListViewAdapter adapter;
	public AdapterOptions adapteroptions;
	public XListView listView;
	public Handler handler = new Handler();
	public ActionItem action;
	private final BaseActivity activity;

	public MListView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		action = activity.actionItem;
		listView = new XListView(activity);
		adapteroptions = new AdapterOptions(listView);
		listView.setOnScrollListener(adapteroptions);
		listView.setLoadCallback(this);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The first page starts loading as soon as the view is built.
		loadPage(this);
	}

	public BaseActivity getActivity() {
		return activity;
	}

	/** Shows the last page fetched, on the UI thread. */
	public void showItems() {
		handler.post(new MListViewDataUpdater(this));
	}

	/** The next page after a page that came, else the page that failed once more. */
	@Override
	public void onLoad() {
		// Only a successful result whose pageNo equals the current page moves on; a failed or
		// stale result asks for the same page again.
		if (result != null && result.status.success && result.pageInfo != null && result.pageInfo.pageNo == page) {
			page++;
			handler.post(new MListViewReloadRunnable(this));
		} else {
			handler.post(new MListViewRetryRunnable(this));
		}
	}

	/** Fetches the page on a worker thread; then the footer offers more, or a retry if it failed. */
	public static void loadPage(final MListView view) {
		// The result held before the load; if the task leaves the same object in place, the load
		// counts as failed.
		final ListResult before = view.result;
		new Thread(new Runnable() {
			public void run() {
				new MListViewLoadTask(view).run();
				// The load runs on its own thread, so the footer is updated through the handler on
				// the UI thread.
				view.handler.post(new Runnable() {
					public void run() {
						if (view.result != before && view.result.status.success) {
							view.listView.stopLoadMore();
						} else {
							view.listView.failLoadMore();
						}
					}
				});
			}
		}).start();
	}
}
