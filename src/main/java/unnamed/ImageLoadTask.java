/*
 * Runs downloadBitmap for the url, expanded by buildImageUrl, on a background thread, then sets
 * the result as the view's background on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads an image and makes it a view's background. */
public final class ImageLoadTask extends AsyncTask {
	private Context context;
	private View view;
	private String url;

	public ImageLoadTask(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	protected final Object doInBackground(Object[] params) {
		return HttpClient.downloadBitmap(context, ApiClient.buildImageUrl(context, url, 0, 0));
	}

	protected final void onPostExecute(Object bitmap) {
		// A failed download gives null, which leaves the view's current background as it was.
		if (bitmap != null) {
			view.setBackground(new BitmapDrawable(context.getResources(), (Bitmap) bitmap));
		}
	}
}
