package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3104161.BaseActivity;

/**
 * Tells the server that the signed-in user looked at the screen's product, so that the user shows
 * in the product's avatar strip.
 */
public final class DetailExtraLoadTask extends AsyncTask<Object, Void, Void> {
	private final BaseActivity activity;

	public DetailExtraLoadTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Object... params) {
		try {
			// actionParam is appended as given after "?", so it must already be an encoded query
			// string. The common params follow it.
			HttpClient.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/item/WsItemVisit." + AppConfig.pageExtension
					+ "?" + activity.actionItem.actionParam + AppConfig.getCommonParams(activity), 0, false, false);
		} catch (Exception e) {
			// A failed visit is only logged, and the screen is not told.
			e.printStackTrace();
		}
		return null;
	}
}
