package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Loads a list of places in the background into the caller's list, then tells its handler: message
 * 1 when the list is filled, 0 with the reason when it failed.
 */
public final class MapDataLoader {

	public void load(final Context context, final String url, final Handler handler, final List items, double latitude,
			double longitude, Object extra, int flags) {
		// A new thread per call; nothing cancels it or limits how many run.
		new Thread(new Runnable() {
			public void run() {
				try {
					ListResult result = new ListResult(HttpClient.request(context, url, 0, false, true));
					if (!result.status.success) {
						handler.obtainMessage(0, result.status.message).sendToTarget();
						return;
					}
					// Cleared and refilled under the list's own lock, so readers holding it never
					// see it half done.
					synchronized (items) {
						items.clear();
						items.addAll(result.mapItems);
					}
					// Sent only after the list is filled, so the handler can read it at once.
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					handler.obtainMessage(0, String.valueOf(e.getMessage())).sendToTarget();
				}
			}
		}).start();
	}
}
