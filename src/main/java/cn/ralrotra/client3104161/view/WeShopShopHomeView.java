/*
 * Shows a shop's name, notice and products, with products paired into two-column rows for the
 * adapter. It reloads from the server after a screen it started returns. bindShopHome must run
 * first and once: it inflates the layout, creates an adapter over an empty list, fills it through
 * show and registers for activity results. onActivityResult starts a ShopHomeRefreshTask on a new
 * thread. loadData does the blocking request and posts show back through the handler, so the views
 * change on the handler's thread.
 */
package cn.ralrotra.client3104161.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResult;
import unnamed.ShopHomeRow;

/**
 * A shop's home: its name and notice, and its products two to a row. When a product's page that
 * it opened returns, the home loads again.
 */
public class WeShopShopHomeView extends LinearLayout implements ActivityResultListener {
	private BaseActivity activity;
	private ActionItem item;
	private TextView nameText;
	private TextView noticeText;
	private ShopHomeAdapter adapter;
	/**
	 * Bound to the looper of the thread that builds the view.
	 */
	private final Handler handler = new Handler();

	public WeShopShopHomeView(Context context) {
		super(context);
	}

	public void bindShopHome(BaseActivity activity, ActionItem item, ShopHomeResult result) {
		this.activity = activity;
		this.item = item;
		// Inflates into this layout, so a second call would add the shop layout again.
		LayoutInflater.from(activity).inflate(R.layout.shop_home, this, true);
		nameText = (TextView) findViewById(R.id.shop_home_name);
		noticeText = (TextView) findViewById(R.id.shop_home_notice);
		adapter = new ShopHomeAdapter(this, activity, new ArrayList());
		((ListView) findViewById(R.id.shop_home_list)).setAdapter(adapter);
		show(result);
		activity.resultListeners.add(this);
	}

	private void show(ShopHomeResult result) {
		nameText.setText(result.name);
		noticeText.setText(result.notice);
		ArrayList rows = new ArrayList();
		// Steps by two. With 5 items the rows are (0,1), (2,3), (4,null): an odd count leaves the
		// last row's second empty, and no items give no rows.
		for (int i = 0; i < result.items.size(); i += 2) {
			ShopHomeRow row = new ShopHomeRow(this);
			row.first = result.items.get(i);
			row.second = i + 1 < result.items.size() ? result.items.get(i + 1) : null;
			rows.add(row);
		}
		// A fresh row list is built on every call before it is handed to the adapter.
		adapter.setItems(rows);
		adapter.notifyDataSetChanged();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code counts, so the home loads again even when the opened screen returns
		// without a result.
		if (requestCode == 60234) {
			new Thread(new ShopHomeRefreshTask(this)).start();
		}
	}

	/**
	 * The width of the whole display in pixels, not of this view.
	 */
	public static int getScreenWidth(WeShopShopHomeView view) {
		return view.getResources().getDisplayMetrics().widthPixels;
	}

	/** Loads the shop's home again, off the main thread; a failure keeps what is shown. */
	public static void loadData(final WeShopShopHomeView view) {
		try {
			// The URL joins the base URL for an empty key, the wsindex path with the configured
			// page extension, the item's action parameter after "?", and the common parameters, in
			// that order.
			final ShopHomeResult result = new ShopHomeResult(HttpClient.request(view.activity, AppConfig.getBaseUrl(view.activity, "")
					+ "/weshop/shop/wsindex." + AppConfig.pageExtension + "?" + view.item.actionParam
					+ AppConfig.getCommonParams(view.activity), 0, false, false));
			// An unsuccessful status changes nothing and shows no message.
			if (result.status.success) {
				view.handler.post(new Runnable() {
					public void run() {
						// show touches views, so it runs through the handler.
						view.show(result);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
