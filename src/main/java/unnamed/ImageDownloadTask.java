/*
 * On a worker thread, fetches the bitmap for sourceId, writes it as a PNG to a cache file and
 * returns that file. Back on the UI thread, onPostExecute either points the activity's web view at
 * the file or, when given null, shows a network-error toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3104161.ImageViewerActivity;
import cn.ralrotra.client3104161.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads the viewer's image, full size, into the app's cache and shows it from there.
 */
public final class ImageDownloadTask extends AsyncTask<Object, Object, File> {
	private final ImageViewerActivity activity;
	private final String sourceId;

	public ImageDownloadTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected final File doInBackground(Object... params) {
		Bitmap bitmap = HttpClient.downloadBitmap(activity, ApiClient.buildImageUrl(activity, sourceId, 0, 0));
		if (bitmap == null) {
			return null;
		}
		// The name depends only on the hashed sourceId, so a second download of the same id
		// overwrites the same file instead of adding one.
		File file = new File(activity.getCacheDir(), "image_" + HashUtil.hash(sourceId) + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (Exception e) {
			// A failed write also returns null, so onPostExecute reports it as a network error.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(File file) {
		if (file == null) {
			Toast.makeText(activity, R.string.prompt_network_error, Toast.LENGTH_LONG).show();
		} else {
			activity.webView.loadUrl(Uri.fromFile(file).toString());
		}
	}
}
