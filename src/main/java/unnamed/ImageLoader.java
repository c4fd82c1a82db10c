package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into views in the background, keeping those it loaded.
 */
public final class ImageLoader {
	/**
	 * Shared by all instances and never emptied; every access holds its lock because three worker
	 * threads write to it.
	 */
	private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private static final ExecutorService workers = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	/**
	 * Shows the image at url in the view, the default bitmap until it arrives; a later call for
	 * the same view wins.
	 */
	public void loadImage(final Context context, final String url, final ImageView view, Bitmap defaultBitmap,
			int width, int height, String tag, int flags) {
		if (defaultBitmap != null) {
			view.setImageBitmap(defaultBitmap);
		}
		// The tag holds the latest url for this view, so a late download for an older url is
		// dropped.
		view.setTag(url);
		synchronized (cache) {
			if (cache.containsKey(url)) {
				view.setImageBitmap(cache.get(url));
				return;
			}
		}
		// Checked after the tag is set, so an empty url still cancels a pending load for this
		// view.
		if (url == null || url.equals("")) {
			return;
		}
		workers.execute(new Runnable() {
			public void run() {
				// A leading slash means a local file path, decoded from disk instead of fetched.
				final Bitmap bitmap = url.startsWith("/") ? android.graphics.BitmapFactory.decodeFile(url) : HttpClient.downloadBitmap(context, url);
				// Failures are not cached, so the next call tries again.
				if (bitmap == null) {
					return;
				}
				synchronized (cache) {
					cache.put(url, bitmap);
				}
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
