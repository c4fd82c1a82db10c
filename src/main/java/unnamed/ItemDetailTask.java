/*
 * Loads an item's detail data in the background, then shows it in one of three ways chosen by
 * mode. Mode 0 starts the detail activity, mode 1 starts it for a result, and a negative mode
 * builds a detail view and adds it to the given container. The loading dialog appears when the
 * task is constructed and is dismissed after the result is handled, whatever the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * 加载商品详情并打开详情页
 */
public final class ItemDetailTask extends AsyncTask {
	private LoadingProgressDialog progressDialog;

	public ItemDetailTask(Context context, ActionItem item,
			int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) 
	{
		this.context = context;
		this.actionItem = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		progressDialog = LoadingProgressDialog.create(context);
		progressDialog.show();
	}

	private Context context;
	private ActionItem actionItem;

	@Override
	protected final Object doInBackground(Object[] params) {
		// Runs on a background thread. The result is also kept in itemInfo, which onPostExecute
		// reads.
		return loadItemDetail();
	}

	@Override
	protected final void onPostExecute(Object result) {
		DetailData detail = (DetailData) result;
		// itemInfo stays null when the request or the parsing threw, which leads to the generic
		// load-error message.
		if (itemInfo != null) {
			if (itemInfo.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WeShopItemInfo", itemInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					 
					// Unless the action asks to keep history, the detail screen is not kept on the
					// back stack once the user leaves it.
					if (!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					// This path casts the context to BaseActivity, and both error paths cast it to
					// Activity, so the context passed in must be one.
					WeShopDetailPageView view = new WeShopDetailPageView(context);
					view.setLayoutParams(layoutParams);
					view.bindData((BaseActivity) context, actionItem, itemInfo);
					container.addView(view);
				}
			} else {
				ActionLauncher.showMessage((Activity) context, itemInfo.status.message,
						itemInfo.status);
			}
		} else {
			ActionLauncher.showMessage((Activity) context,
					context.getString(R.string.load_error), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(detail);
	}

	private DetailData loadItemDetail() {
		try {
			// The URL is built from the base URL, the detail page path, the action's raw parameter
			// string and the common parameters, in that order.
			String url = AppConfig.getBaseUrl(context, "")
					+ "/weshop/item/WsItemDetails." + AppConfig.pageExtension
					+ "?" + actionItem.actionParam
					+ AppConfig.getCommonParams(context);
			itemInfo = new DetailData(HttpClient.request(context, url, 0, true, false));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return itemInfo;
	}

	private DetailData itemInfo;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private InnerItem innerItem;
	private Intent intent;
	private int mode;
}
