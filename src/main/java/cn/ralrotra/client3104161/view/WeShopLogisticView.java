/*
 * Fetches an order's shipment data on a background thread and shows it as one tab per package,
 * then the carrier, the waybill number and the trace lines. The constructor shows a loading
 * dialog, reads the query parameters from the activity's action item and starts the request. The
 * result is posted to uiHandler, so showItems and showInfo run on the main thread. Each tab's
 * click listener gets the whole package list and the static accessors, so it can change the
 * selection and redraw the tabs through showItems.
 */
package cn.ralrotra.client3104161.view;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.LoadingProgressDialog;
import unnamed.LogisticInfo;
import unnamed.LogisticItemClickListener;

/**
 * An order's logistics (action 234, actionParam "OID=…"): a tab for each package, and the
 * carrier, waybill and traces of the chosen one.
 */
public class WeShopLogisticView extends LinearLayout {
	private final BaseActivity activity;
	private final Handler uiHandler = new Handler();
	private final Dialog loadingDialog;
	private final LinearLayout itemLayout;
	private final TextView companyText;
	private final TextView waybillText;
	private final LinearLayout traceLayout;

	public WeShopLogisticView(final BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.weshop_logistic, this);
		itemLayout = (LinearLayout) findViewById(R.id.logistic_items);
		companyText = (TextView) findViewById(R.id.logistic_company);
		waybillText = (TextView) findViewById(R.id.logistic_waybill);
		traceLayout = (LinearLayout) findViewById(R.id.logistic_traces);
		loadingDialog = LoadingProgressDialog.create(activity);
		loadingDialog.show();
		// Read on the constructing thread and captured as final, so the worker thread does not
		// read the activity's fields itself.
		final String params = activity.actionItem.actionParam;
		new Thread(new Runnable() {
			public void run() {
				try {
					final LogisticInfo info = ApiClient.queryLogistics(activity, params);
					uiHandler.post(new Runnable() {
						public void run() {
							// The first package is marked selected before the tabs are drawn, so
							// it gets the selected colour. With no packages no tabs are drawn, but
							// showInfo still runs.
							if (info.packages.size() > 0) {
								((ActionItem) info.packages.get(0)).selected = true;
								showItems(info.packages, itemLayout);
							}
							showInfo(info);
						}
					});
				} catch (Exception e) {
					// A failed request posts nothing, so the tabs and details stay empty; the
					// dialog is still dismissed below.
					e.printStackTrace();
				}
				// Called from the worker thread, possibly before the posted UI update has run.
				loadingDialog.dismiss();
			}
		}).start();
	}

	/** A tab for each package; the selected one is marked. */
	public void showItems(List items, ViewGroup layout) {
		// Cleared first, so a redraw after a tab click replaces the tabs instead of adding to
		// them.
		layout.removeAllViews();
		for (Object each : items) {
			ActionItem item = (ActionItem) each;
			TextView tab = new TextView(getContext());
			tab.setText(item.title);
			tab.setPadding(16, 16, 16, 16);
			tab.setBackgroundResource(item.selected ? R.color.logistic_tab_selected : R.color.logistic_tab_normal);
			tab.setOnClickListener(new LogisticItemClickListener(this, items, item));
			// Width 0 with weight 1 gives each tab an equal share of the row; for example, three
			// packages get a third each.
			layout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** The package's carrier, waybill and traces, or the server's message. */
	public void showInfo(LogisticInfo info) {
		// On failure only the message is shown, and the carrier, waybill and traces keep what they
		// showed before.
		if (!info.status.success) {
			ActionLauncher.showMessage(activity, info.status.message, info.status);
			return;
		}
		companyText.setText(info.company);
		waybillText.setText(activity.getString(R.string.logistic_waybill, info.waybill));
		// Old trace lines are removed, so showing another package does not append its traces to
		// the previous ones.
		traceLayout.removeAllViews();
		for (String trace : info.traces) {
			TextView line = new TextView(getContext());
			line.setText(trace);
			line.setPadding(0, 8, 0, 8);
			traceLayout.addView(line);
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static ViewGroup getItemLayout(WeShopLogisticView view) {
		return view.itemLayout;
	}

	public static Dialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView view) {
		return view.uiHandler;
	}
}
