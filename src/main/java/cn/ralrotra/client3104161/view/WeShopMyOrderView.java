package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.OnScrollListener;
import unnamed.OpenMainClickListener;
import unnamed.OrderData;
import unnamed.OrderDialogDismissListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListApplier;
import unnamed.OrderListRefreshListener;
import unnamed.OrderRefreshTask;
import unnamed.OrderResult;

/**
 * My orders (action 232): the user's orders that the action's filter picks ("FilterType=N"), 20 a
 * page; the next page loads when the list is scrolled to its end. A row's actions run from here,
 * and when one of them or a screen it opened changes an order (result 60235) the list loads again
 * from page 1. A tap on an order shows its detail.
 */
public class WeShopMyOrderView extends FrameLayout implements OnScrollListener {
	private final BaseActivity activity;
	private final Handler uiHandler = new Handler();
	private final ListView listView;
	private final View loadingView;
	private final View emptyView;
	private final AdapterOptions adapterOptions;
	private final ArrayList orderGroups = new ArrayList();
	private final OrderRefreshTask loadRunnable;
	private OrderListAdapter orderAdapter;
	private volatile OrderResult orderResult;
	/**
	 * Pages count from 1.
	 */
	private volatile int pageIndex = 1;
	/**
	 * Starts true because the constructor starts the first load. onScroll starts no other load
	 * until this is cleared.
	 */
	private volatile boolean loading = true;
	/**
	 * Stays false until the first page comes, so scrolling loads nothing before that.
	 */
	private volatile boolean hasMore;

	public WeShopMyOrderView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_my_order, this);
		listView = (ListView) findViewById(R.id.order_list);
		loadingView = findViewById(R.id.order_loading);
		emptyView = findViewById(R.id.order_empty);
		findViewById(R.id.order_go_home).setOnClickListener(new OpenMainClickListener(this));
		adapterOptions = new AdapterOptions(this);
		listView.setOnScrollListener(adapterOptions);
		loadRunnable = new OrderRefreshTask(this);
		activity.resultListeners.add(new OrderListRefreshListener(this));
		// The first page loads on a new thread, and its results reach the views through uiHandler.
		new Thread(loadRunnable).start();
	}

	/**
	 * Loads the page after those loaded when the last row shows, unless a load runs or the last
	 * page was short; a page that failed is asked for again.
	 */
	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This fires once the last row is visible. For example, first 15 plus 6 visible is 21,
		// which is at least 20 rows.
		if (!loading && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set before the thread starts, so further scroll events in the meantime start no
			// second load.
			loading = true;
			// The page is worked out from the rows held, not counted up. With 40 orders held, page
			// 3 is asked for.
			pageIndex = orderGroups.size() / 20 + 1;
			new Thread(loadRunnable).start();
		}
	}

	/** Opens an order's detail. */
	public void showOrder(OrderData data) {
		ActionItem item = new ActionItem();
		item.title = activity.getString(R.string.order_detail_title);
		Intent intent = new Intent(activity, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("OrderData", data);
		activity.startActivity(intent);
	}

	/** After a page was applied: the list shows its rows, or says there are none. */
	private void showListState() {
		// The adapter stays null until one is set through setOrderAdapter.
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		// The empty view shows only when no orders are held.
		emptyView.setVisibility(orderGroups.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static AdapterOptions getAdapterOptions(WeShopMyOrderView view) {
		return view.adapterOptions;
	}

	public static View getContentLayout(WeShopMyOrderView view) {
		return view;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static View getLoadingView(WeShopMyOrderView view) {
		return view.loadingView;
	}

	public static Runnable getLoadRunnable(WeShopMyOrderView view) {
		return view.loadRunnable;
	}

	public static Handler getUiHandler(WeShopMyOrderView view) {
		return view.uiHandler;
	}

	public static OrderListAdapter getOrderAdapter(WeShopMyOrderView view) {
		return view.orderAdapter;
	}

	public static void setOrderAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.orderAdapter = adapter;
	}

	/** The orders loaded so far, the adapter's list. */
	public static ArrayList getOrderGroups(WeShopMyOrderView view) {
		return view.orderGroups;
	}

	/**
	 * Returns the same list as getOrderGroups.
	 */
	public static ArrayList getOrderList(WeShopMyOrderView view) {
		return view.orderGroups;
	}

	public static OrderResult getOrderResult(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, OrderResult result) {
		view.orderResult = result;
	}

	public static int getPageIndex(WeShopMyOrderView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopMyOrderView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}

	/** Called on the loading thread when a page came: a full page means more may follow. */
	public static void onOrdersLoaded(final WeShopMyOrderView view) {
		// A page of exactly 20 counts as full, so the next load may bring no rows.
		view.hasMore = view.orderResult.orders.size() >= 20;
		// Both are posted to the same handler and run in order: the page is applied before the
		// list state is shown.
		view.uiHandler.post(new OrderListApplier(view));
		view.uiHandler.post(new Runnable() {
			public void run() {
				view.showListState();
			}
		});
	}

	/** Shows a message in a dialog; the load it ends no longer shows. */
	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		view.loadingView.setVisibility(View.GONE);
		new AlertDialog.Builder(activity).setTitle(2131165224).setMessage(message)
				.setPositiveButton(2131165221, new OrderDialogDismissListener(view)).show();
	}
}
