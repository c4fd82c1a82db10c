/*
 * Fetches a product's description by item id on a background thread, then sets it on the target
 * view on the main thread. If the request fails or the answer is null, the view keeps its old
 * text.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;

/**
 * Loads a product's description into the text view of its page's detail tab.
 */
public final class DetailFetchTask extends AsyncTask<Object, Void, String> {
	private final BaseActivity activity;
	/**
	 * The target is held as a plain Object and cast to TextView only in onPostExecute, so it must
	 * be a TextView.
	 */
	private final Object target;
	private final long itemId;

	public DetailFetchTask(BaseActivity activity, Object target, Object tag, long itemId) {
		this.activity = activity;
		this.target = target;
		this.itemId = itemId;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			NetworkObject result = HttpClient.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/item/WsItemDesc."
					+ AppConfig.pageExtension + "?ItemID=" + itemId + AppConfig.getCommonParams(activity), 0, true, false);
			// Any exception, including a failed request, is printed and turned into null.
			// onPostExecute takes null to mean there is nothing to show.
			return result.getString("description");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String description) {
		if (description != null) {
			((TextView) target).setText(description);
		}
	}
}
