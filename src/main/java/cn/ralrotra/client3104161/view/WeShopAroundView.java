/*
 * Shows shops near the user with a search box and an area picker; the first page loads on a worker
 * thread started by the constructor. Query state (keyword, selected area, page index and count,
 * loading and reload flags, last visible index), the shop and area lists and the latest result
 * live here. Static accessors expose them to the listeners, load task and update runnable, each
 * handed this view; postShopsUpdate puts the update on the UI thread. onClick fills the area list
 * from the latest result and shows it in a drop-down popup.
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.AroundAreaAdapter;
import unnamed.AroundAreaItemClickListener;
import unnamed.AroundListScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsLoadRunnable;
import unnamed.AroundShopsResult;
import unnamed.AroundShopsUpdateRunnable;
import unnamed.CityInfo;
import unnamed.DismissDialogListener;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopInfo;

/**
 * The shops near the user, ten a page, more as the list scrolls to its end; a keyword or an area
 * narrows them, and a tap opens a shop's details.
 */
public class WeShopAroundView extends LinearLayout implements View.OnClickListener {
	/**
	 * Static, so every instance shares it: opening the picker in one view replaces the popup that
	 * getAreaPopup returns for all.
	 */
	private static PopupWindow areaPopup;
	public InputMethodManager inputManager;
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private final ArrayList<CityInfo> areas = new ArrayList<CityInfo>();
	private final ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
	private final TextView areaText;
	private final EditText searchEdit;
	private final View searchIcon;
	private final ListView shopListView;
	/**
	 * These initializers run after super() but before the constructor body, so the listener and
	 * load task get this view before its layout and views exist.
	 */
	private final AdapterOptions scrollListener = new AdapterOptions(new AroundListScrollListener(this));
	private final Runnable loadTask = new AroundShopsLoadRunnable(this);
	private CityInfo selectedArea;
	/**
	 * Starts empty, so the first load has no keyword.
	 */
	private String keyword = "";
	/**
	 * Both start at 1: one page, the first, until a result says otherwise.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	private boolean loading;
	private boolean reload = true;
	/**
	 * -1 until a position is recorded.
	 */
	private int lastVisibleIndex = -1;
	private AroundShopsResult shopResult;
	private AroundShopAdapter shopAdapter;

	public WeShopAroundView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inflate(activity, R.layout.weshop_around, this);
		areaText = (TextView) findViewById(R.id.around_area);
		searchEdit = (EditText) findViewById(R.id.around_search);
		searchIcon = findViewById(R.id.around_search_icon);
		shopListView = (ListView) findViewById(R.id.around_list);
		areaText.setOnClickListener(this);
		searchEdit.setOnClickListener(new SearchBoxClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		shopListView.setOnScrollListener(scrollListener);
		shopListView.setOnItemClickListener(new AroundShopItemClickListener(this));
		// Runs last, after every listener is set; getLoadTask returns this same Runnable.
		new Thread(loadTask).start();
	}

	/** The area label opens the list of areas that the shops lie in. */
	@Override
	public void onClick(View view) {
		// Filled from the result only while empty; if no result has arrived yet the popup opens
		// empty, and a later tap tries again.
		if (areas.isEmpty() && shopResult != null) {
			areas.addAll(shopResult.areas);
		}
		ListView list = new ListView(activity);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new AroundAreaAdapter(this, activity, areas));
		list.setOnItemClickListener(new AroundAreaItemClickListener(this));
		// Twice the label's width, or 320 px while the label is not laid out and its width is 0; a
		// 150 px label gives a 300 px popup. The last argument makes the popup focusable.
		areaPopup = new PopupWindow(list, areaText.getWidth() > 0 ? areaText.getWidth() * 2 : 320, LayoutParams.WRAP_CONTENT, true);
		areaPopup.showAsDropDown(areaText);
	}

	public static BaseActivity getActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static ActionItem getAction(WeShopAroundView view) {
		return view.activity.actionItem;
	}

	public static CityInfo getSelectedArea(WeShopAroundView view) {
		return view.selectedArea;
	}

	public static void setSelectedArea(WeShopAroundView view, CityInfo area) {
		view.selectedArea = area;
	}

	public static ArrayList<CityInfo> getAreas(WeShopAroundView view) {
		return view.areas;
	}

	public static PopupWindow getAreaPopup() {
		return areaPopup;
	}

	public static TextView getAreaText(WeShopAroundView view) {
		return view.areaText;
	}

	public static EditText getSearchEdit(WeShopAroundView view) {
		return view.searchEdit;
	}

	public static View getSearchIcon(WeShopAroundView view) {
		return view.searchIcon;
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
	}

	public static int getPageIndex(WeShopAroundView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopAroundView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopAroundView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int pageCount) {
		view.pageCount = pageCount;
	}

	/**
	 * Only increments; nothing here checks pageIndex against pageCount.
	 */
	public static void nextPage(WeShopAroundView view) {
		view.pageIndex++;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	public static void setReload(WeShopAroundView view, boolean reload) {
		view.reload = reload;
	}

	public static int getLastVisibleIndex(WeShopAroundView view) {
		return view.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(WeShopAroundView view, int index) {
		view.lastVisibleIndex = index;
	}

	public static ArrayList<ShopInfo> getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static AroundShopsResult getShopResult(WeShopAroundView view) {
		return view.shopResult;
	}

	public static void setShopResult(WeShopAroundView view, AroundShopsResult result) {
		view.shopResult = result;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static ListView getShopListView(WeShopAroundView view) {
		return view.shopListView;
	}

	public static AdapterOptions getScrollListener(WeShopAroundView view) {
		return view.scrollListener;
	}

	public static Runnable getLoadTask(WeShopAroundView view) {
		return view.loadTask;
	}

	public static void postShopsUpdate(WeShopAroundView view) {
		// The handler was made on the thread that built this view, so a worker thread can call
		// this to have the list updated there.
		view.handler.post(new AroundShopsUpdateRunnable(view));
	}

	/**
	 * Titled with the app name; the OK button runs DismissDialogListener, which is given this
	 * view.
	 */
	public static void showError(WeShopAroundView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(message)
				.setPositiveButton(R.string.around_ok, new DismissDialogListener(view)).show();
	}
}
