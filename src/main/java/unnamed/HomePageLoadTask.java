/*
 * Loads home page data on a background thread. On completion it either opens BaseActivity with the
 * data and the action's details in the intent, or, for a negative mode, builds a
 * WeShopPersonalCenterView into the given container. A loading dialog is shown from the
 * constructor and dismissed once the result has been handled. A failure shows either the server's
 * status message or a generic string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends
		AsyncTask {

	private Context context;
	private ActionItem action;
	/**
	 * Mode 0 starts the activity. Mode 1 starts it for a result with request code 60234. Any other
	 * nonnegative value builds the intent but starts nothing. A negative value binds the personal
	 * center view in place.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	private LoadingProgressDialog loadingDialog;

	private HomePageData homePage;

	private Intent intent;

	public HomePageLoadTask(Context context, ActionItem action, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		super();
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;

		// The dialog appears as soon as the task is constructed, before execute is called.
		this.loadingDialog = LoadingProgressDialog.create(context);
		this.loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadHomePage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Checks the homePage field set by loadHomePage, which is the same object that arrives as
		// result.
		if (homePage != null) {
			// load data successfully
			if (homePage.status.success) {
				if (mode >= 0) {

					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", homePage);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory, the opened activity is not kept in the history stack
					// once the user leaves it.
					if (!action.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (mode == 0) {
						context.startActivity(intent);
					} else {
						if (mode == 1) {
							((Activity) context).startActivityForResult(
									intent, 60234);
						}
					}
				} else {
					final WeShopPersonalCenterView personalCenter = new WeShopPersonalCenterView(
							context);
					personalCenter.setLayoutParams(layoutParams);
					personalCenter.bindData((BaseActivity) context, action, homePage);
					container.addView(personalCenter);
				}
			} else {
				ActionLauncher.showMessage((Activity) context,
						homePage.status.message, homePage.status);
			}
		} else {
			// load data failed
			ActionLauncher.showMessage((Activity) context,
					context.getString(2131165199),
					null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	private HomePageData loadHomePage() {
		try {
			// An exception here leaves homePage null, and onPostExecute reports that as a load
			// failure.
			homePage = ApiClient.getHomePage(context, action.actionParam, 1, 20);
		} catch (Exception ex) {
			ex.printStackTrace();
			loadingDialog.dismiss();
		}

		return homePage;
	}

}
