package cn.ralrotra.client3104161.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import unnamed.ActionItem;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.HashUtil;
import unnamed.ItemDialogClickListener;
import unnamed.ListResult;
import unnamed.LoadingDialog2;
import unnamed.GridOptionAdapter;
import unnamed.StatusResult;

/**
 * A module's pictures as a grid under its info line, beside the module's own actions. A child
 * category's cell opens that child in the grid, an action its module; scrolling to the end loads
 * the next page.
 */
public class CListGridView extends LinearLayout implements AbsListView.OnScrollListener {
	private final BaseActivity activity;
	private final TextView infoView;
	private final ListView optionsView;
	private final GridView gridView;
	private final int cellSize;
	private final Handler uiHandler = new Handler();
	private final LoadingDialog2 progressDialog;
	private final GridLoadTask loadTask = new GridLoadTask(this);
	private final Request request = new Request();
	private final String params;
	private int page = 1;
	private boolean firstLoad = true;
	private boolean loading;
	private boolean reset;
	private ListResult result;
	private final ArrayList mapItems = new ArrayList();
	private final ArrayList subItems = new ArrayList();
	private ArrayList<ActionItem> options;
	private ActionItem currentAction;

	public CListGridView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		infoView = new TextView(activity);
		infoView.setVisibility(GONE);
		addView(infoView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout row = new LinearLayout(activity);
		int optionsWidth = HashUtil.dpToPx(activity, 90);
		optionsView = new ListView(activity);
		optionsView.setVisibility(GONE);
		row.addView(optionsView, optionsWidth, LayoutParams.MATCH_PARENT);
		gridView = new GridView(activity);
		gridView.setNumColumns(3);
		gridView.setOnScrollListener(this);
		row.addView(gridView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		cellSize = (getResources().getDisplayMetrics().widthPixels - optionsWidth) / 3;
		request.moduleId = activity.actionItem.moduleId;
		params = activity.actionItem.actionParam;
		progressDialog = LoadingDialog2.create(activity);
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** The first page's info line, and the module's actions beside the grid. */
	public void showInfo(String info) {
		infoView.setText(info);
		infoView.setVisibility(info.equals("") ? GONE : VISIBLE);
		if (options == null && !result.actions.isEmpty()) {
			options = result.actions;
			optionsView.setAdapter(new GridOptionAdapter(this, options));
			optionsView.setVisibility(VISIBLE);
		}
	}

	/** A failed status: its actions and, unless it forbids it, a retry to choose from. */
	public void showStatus(Activity context, StatusResult status) {
		CharSequence[] items = new CharSequence[status.actions.size() + (status.retryDisabled ? 0 : 1)];
		for (int i = 0; i < status.actions.size(); i++) {
			items[i] = status.actions.get(i).title;
		}
		if (!status.retryDisabled) {
			items[status.actions.size()] = context.getString(2131165223);
		}
		new AlertDialog.Builder(context).setTitle(status.message).setItems(items, new ItemDialogClickListener(this, status, context, items)).show();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && !loading && result != null
				&& page < result.pageCount) {
			loading = true;
			page++;
			reset = false;
			progressDialog.show();
			new Thread(loadTask).start();
		}
	}

	public static BaseActivity getActivity(CListGridView view) {
		return view.activity;
	}

	public static int getCellSize(CListGridView view) {
		return view.cellSize;
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	public static String getParams(CListGridView view) {
		return view.params;
	}

	public static LoadingDialog2 getProgressDialog(CListGridView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(CListGridView view) {
		return view.uiHandler;
	}

	public static Runnable getLoadTask(CListGridView view) {
		return view.loadTask;
	}

	public static int getPage(CListGridView view) {
		return view.page;
	}

	public static void setPage(CListGridView view, int page) {
		view.page = page;
	}

	public static Request getRequest(CListGridView view) {
		return view.request;
	}

	public static void setFirstLoad(CListGridView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}

	public static void setShouldReset(CListGridView view, boolean reset) {
		view.reset = reset;
	}

	public static boolean shouldReset(CListGridView view) {
		return view.reset;
	}

	public static void onLoadSuccess(CListGridView view) {
		view.uiHandler.post(new GridRefreshTask(view));
	}

	public static ListResult getResult(CListGridView view) {
		return view.result;
	}

	public static void setResult(CListGridView view, ListResult result) {
		view.result = result;
	}

	public static ArrayList getMapItems(CListGridView view) {
		return view.mapItems;
	}

	public static ArrayList getSubItems(CListGridView view) {
		return view.subItems;
	}

	/** The info line of a later page. */
	public static void updateInfo(CListGridView view, String info) {
		if (!info.equals("")) {
			view.infoView.setText(info);
		}
	}

	public static int getSelectedIndex(CListGridView view) {
		return view.options == null ? -1 : view.options.indexOf(view.currentAction);
	}

	public static void setCurrentAction(CListGridView view, ActionItem action) {
		view.currentAction = action;
	}

	/** The chosen action's module fills the grid from its first page. */
	public static void onActionChanged(CListGridView view) {
		((GridOptionAdapter) view.optionsView.getAdapter()).notifyDataSetChanged();
		view.request.moduleId = view.currentAction.moduleId;
		view.request.childId = 0;
		view.page = 1;
		view.reset = true;
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** What the grid asks the server for: a module, or one of its child categories. */
	public static final class Request {
		public int moduleId;
		public int childId;
	}
}
