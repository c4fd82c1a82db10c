/*
 * Shows a module's list in an XListView and pages it from the server. reload resets paging and
 * starts loadTask on a new thread. The results are kept here through setResult and the item lists,
 * and postUpdate moves the screen update onto uiHandler. Scrolling and the footer's load callback
 * drive the following pages through the static accessors. Tapping an entry launches its first
 * action. Tapping a child category swaps moduleId and reloads from page 1.
 */
package cn.ralrotra.client3104161.view;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.XListView;
import unnamed.ActionCallback;
import unnamed.ActionLauncher;
import unnamed.AdapterOptions;
import unnamed.FooterView;
import unnamed.ListFooterLoadListener;
import unnamed.ListLoadTask;
import unnamed.ListRefreshListener;
import unnamed.ListResult;
import unnamed.ListScrollListener;
import unnamed.ListUpdateTask;
import unnamed.MapItem;
import unnamed.StatusResult;
import unnamed.SubItem;

/**
 * A module's content list in the style the server names: rows of its entries, or of its child
 * categories, which open as the list's new first page. Scrolling to the end loads the next page;
 * after a failure its footer loads the list again.
 */
public class CListFullView extends LinearLayout implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final XListView listView;
	/**
	 * Bound to the looper of the thread that builds the view, so updates posted through it run
	 * there.
	 */
	private final Handler uiHandler = new Handler();
	private final ListLoadTask loadTask = new ListLoadTask(this);
	private final ActionCallback refreshCallback = new ListRefreshListener(this);
	/**
	 * Fixed at construction. Only moduleId changes when a category is tapped.
	 */
	private final String params;
	private int moduleId;
	/**
	 * Pages count from 1. updatePageInfo keeps totalPages at 1 or more.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
	/**
	 * -1 means no position has been recorded since the last reload.
	 */
	private int lastVisibleItem = -1;
	private boolean firstLoad = true;
	private boolean loadingData;
	/**
	 * True means the next result replaces the items instead of adding to them, as shouldClearItems
	 * reports.
	 */
	private boolean refreshMode = true;
	private ListResult result;
	private final ArrayList mapItems = new ArrayList();
	private final ArrayList subItems = new ArrayList();

	public CListFullView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		moduleId = activity.actionItem.moduleId;
		params = activity.actionItem.actionParam;
		listView = new XListView(activity);
		listView.setOnScrollListener(new AdapterOptions(new ListScrollListener(this)));
		listView.setLoadCallback(new ListFooterLoadListener(this));
		listView.setOnItemClickListener(this);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		reload(this);
	}

	/** An entry opens its first action; a child category becomes the list. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past the adapter's count gives no item, and the tap does nothing.
		Object item = position < listView.getAdapter().getCount() ? listView.getAdapter().getItem(position) : null;
		// Entries with no actions do nothing when tapped.
		if (item instanceof MapItem && !((MapItem) item).actions.isEmpty()) {
			ActionLauncher.launch(activity, ((MapItem) item).actions.get(0), null);
		} else if (item instanceof SubItem) {
			// The category's id becomes the module, and the list starts again from page 1.
			moduleId = ((SubItem) item).id;
			reload(this);
		}
	}

	/** Coming back to the screen brings the paging state up to date. */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			// Runs the refresh callback each time the window becomes visible.
			refreshCallback.onRefresh();
		}
	}

	/** A failed status: its message, and the footer offers to load again. */
	public void showStatus(StatusResult status) {
		ActionLauncher.showMessage(activity, "", status);
		// The message shows with an empty title, and the footer switches to its failed-load state.
		listView.failLoadMore();
	}

	public static BaseActivity getActivity(CListFullView view) {
		return view.activity;
	}

	public static XListView getListView(CListFullView view) {
		return view.listView;
	}

	public static FooterView getFooterView(CListFullView view) {
		return view.listView.getFooterView();
	}

	public static int getModuleId(CListFullView view) {
		return view.moduleId;
	}

	public static String getParams(CListFullView view) {
		return view.params;
	}

	public static Handler getUiHandler(CListFullView view) {
		return view.uiHandler;
	}

	public static Runnable getLoadTask(CListFullView view) {
		return view.loadTask;
	}

	public static int getCurrentPage(CListFullView view) {
		return view.currentPage;
	}

	public static int getTotalPages(CListFullView view) {
		return view.totalPages;
	}

	/** The next page, with the footer showing that it loads. */
	public static void nextPage(CListFullView view) {
		// Only advances the counter and sets the footer. The caller starts the load itself.
		view.currentPage++;
		view.listView.getFooterView().setFooterState(2);
	}

	public static int getLastVisibleItem(CListFullView view) {
		return view.lastVisibleItem;
	}

	public static void setLastVisibleItem(CListFullView view, int item) {
		view.lastVisibleItem = item;
	}

	public static void updatePageInfo(CListFullView view) {
		if (view.result != null) {
			// A page count of 0 or less still counts as one page. For example, 0 gives 1 and 5
			// gives 5.
			view.totalPages = Math.max(1, view.result.pageCount);
		}
	}

	public static int getListStyle(CListFullView view) {
		// Requires a result to have been set.
		return view.result.listStyle;
	}

	/** The list from its first page again. */
	public static void reload(CListFullView view) {
		// Resets paging and sets refresh mode so the new result replaces the old items. The lists
		// themselves are not cleared here.
		view.currentPage = 1;
		view.lastVisibleItem = -1;
		view.refreshMode = true;
		new Thread(view.loadTask).start();
	}

	public static void postUpdate(CListFullView view) {
		view.uiHandler.post(new ListUpdateTask(view));
	}

	public static void setFirstLoad(CListFullView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static boolean isLoadingData(CListFullView view) {
		return view.loadingData;
	}

	public static void setLoadingData(CListFullView view, boolean loading) {
		view.loadingData = loading;
	}

	public static void setRefreshMode(CListFullView view, boolean refresh) {
		view.refreshMode = refresh;
	}

	public static boolean shouldClearItems(CListFullView view) {
		return view.refreshMode;
	}

	public static ListResult getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, ListResult result) {
		view.result = result;
	}

	public static ArrayList getMapItems(CListFullView view) {
		return view.mapItems;
	}

	public static ArrayList getSubItems(CListFullView view) {
		return view.subItems;
	}
}
