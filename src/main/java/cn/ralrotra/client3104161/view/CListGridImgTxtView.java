/*
 * Shows a module's entries as a three-column grid of pictures with titles, loaded one page at a
 * time on a background thread. Each load posts its result to the thread that built the view, where
 * `show` merges the page into `items` and then calls the refresh callback. The grid reads from the
 * adapter's own copy of the entries, so new entries appear only once `GridAdapter.setItems` is
 * called. `reload` starts over from page one, and `nextPage` only moves the page counter. Both
 * rely on outside helpers to start `loadTask` and to follow the scroll position through the static
 * accessors.
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import unnamed.ActionCallback;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.GridRefreshListener;
import unnamed.GridRetryListener;
import unnamed.GridScrollListener;
import unnamed.HashUtil;
import unnamed.ListResult;
import unnamed.LoadingProgressDialog;
import unnamed.MapItem;

/**
 * A module's entries as a grid of pictures with their titles. Scrolling to the end loads the next
 * page; a failed load offers to load the grid again.
 */
public class CListGridImgTxtView extends LinearLayout implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final GridView gridView;
	private final GridAdapter gridAdapter = new GridAdapter();
	/**
	 * Created while the view is built, so posts from the loading thread run on that thread's
	 * looper.
	 */
	private final Handler handler = new Handler();
	private final LoadingProgressDialog loadingDialog;
	private final ActionCallback refreshCallback = new GridRefreshListener(this);
	private final ArrayList<MapItem> items = new ArrayList<MapItem>();
	/**
	 * The page `loadTask` asks for next; `reload` sets it back to 1 and `nextPage` raises it by
	 * one.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
	/**
	 * -1 stands for no recorded position; `reload` sets it back to this.
	 */
	private int lastVisibleItem = -1;
	private boolean loadingData;
	/**
	 * While true, the next successful load replaces the entries instead of appending to them.
	 */
	private boolean refreshMode = true;

	private final Runnable loadTask = new Runnable() {
		public void run() {
			// Set on the worker thread and cleared only in `show` on the UI thread, so it stays
			// true for the whole round trip.
			loadingData = true;
			ListResult result = null;
			String message;
			try {
				// The request always uses the activity's module and parameter; only `currentPage`
				// changes between loads.
				result = ApiClient.loadList(activity, activity.actionItem.moduleId, "", currentPage, 0, activity.actionItem.actionParam);
				message = result.status.message;
			} catch (Exception e) {
				// `valueOf` turns a null exception message into the text "null", so the dialog
				// always has something to show.
				message = String.valueOf(e.getMessage());
			}
			// Copied into final locals so the posted runnable can capture them; `result` stays
			// null when the call threw.
			final ListResult loaded = result;
			final String error = message;
			handler.post(new Runnable() {
				public void run() {
					show(loaded, error);
				}
			});
		}
	};

	public CListGridImgTxtView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		loadingDialog = LoadingProgressDialog.create(activity);
		gridView = new GridView(activity);
		gridView.setNumColumns(3);
		gridView.setAdapter(gridAdapter);
		gridView.setOnScrollListener(new GridScrollListener(this));
		gridView.setOnItemClickListener(this);
		addView(gridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		reload(this);
	}

	/** A page came: its entries join the grid; a failure offers to load the grid again. */
	private void show(ListResult result, String message) {
		loadingData = false;
		loadingDialog.dismiss();
		// A null result here means the request threw, and `message` then holds the exception text.
		if (result == null || !result.status.success) {
			new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(2131165223, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					new GridRetryListener(CListGridImgTxtView.this).onLoad();
				}
			}).show();
			// On failure the entries, page count and page number stay as they were.
			return;
		}
		if (refreshMode) {
			items.clear();
		}
		// With `refreshMode` false, page 2's entries follow page 1's, so the order of loads is the
		// order on screen.
		items.addAll(result.mapItems);
		totalPages = result.pageCount;
		refreshCallback.onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter's copy, not from `items`.
		MapItem item = (MapItem) parent.getItemAtPosition(position);
		if (!item.actions.isEmpty()) {
			// Only the first action is launched; an entry without actions does nothing when
			// tapped.
			ActionLauncher.launch(activity, item.actions.get(0), null);
		}
	}

	public static GridAdapter getGridAdapter(CListGridImgTxtView view) {
		return view.gridAdapter;
	}

	public static ArrayList getItems(CListGridImgTxtView view) {
		return view.items;
	}

	/** The grid from its first page again. */
	public static void reload(CListGridImgTxtView view) {
		view.currentPage = 1;
		// Forgets the old scroll position so the first page counts as fresh.
		view.lastVisibleItem = -1;
		view.refreshMode = true;
		view.loadingDialog.show();
		// Nothing here checks `loadingData`, so a reload during another load runs a second request
		// alongside it.
		new Thread(view.loadTask).start();
	}

	public static int getLastVisibleItem(CListGridImgTxtView view) {
		return view.lastVisibleItem;
	}

	public static void setLastVisibleItem(CListGridImgTxtView view, int item) {
		view.lastVisibleItem = item;
	}

	public static int getCurrentPage(CListGridImgTxtView view) {
		return view.currentPage;
	}

	public static int getTotalPages(CListGridImgTxtView view) {
		return view.totalPages;
	}

	public static boolean isLoadingData(CListGridImgTxtView view) {
		return view.loadingData;
	}

	public static void setRefreshMode(CListGridImgTxtView view, boolean refresh) {
		view.refreshMode = refresh;
	}

	public static void nextPage(CListGridImgTxtView view) {
		// Starts no load; the caller must run `loadTask` afterwards.
		view.currentPage++;
	}

	public static LoadingProgressDialog getLoadingDialog(CListGridImgTxtView view) {
		return view.loadingDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view) {
		return view.loadTask;
	}

	/** The grid's cells: a picture over its title. */
	public final class GridAdapter extends BaseAdapter {
		private ArrayList<MapItem> shown = new ArrayList<MapItem>();

		public void setItems(ArrayList items) {
			// Copies the list, so later changes to `items` stay off screen until this is called
			// again.
			shown = new ArrayList<MapItem>(items);
			notifyDataSetChanged();
		}

		public int getCount() {
			return shown.size();
		}

		public Object getItem(int position) {
			return shown.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			int size = HashUtil.dpToPx(activity, 90);
			// A recycled cell is assumed to be one built below, with the picture as child 0 and
			// the title as child 1.
			LinearLayout cell = (LinearLayout) convertView;
			if (cell == null) {
				cell = new LinearLayout(activity);
				cell.setOrientation(VERTICAL);
				cell.setGravity(Gravity.CENTER_HORIZONTAL);
				cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				cell.addView(new ImageView(activity), size, size);
				cell.addView(new TextView(activity));
			}
			MapItem item = shown.get(position);
			// The image is requested at the cell's pixel size in both dimensions, matching the
			// 90dp square it fills.
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, size, size), (ImageView) cell.getChildAt(0),
					activity.defaultImage, size, size, null, 0);
			((TextView) cell.getChildAt(1)).setText(item.title);
			return cell;
		}
	}
}
