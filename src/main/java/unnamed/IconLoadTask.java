/*
 * Background task that loads one icon bitmap for HTML mode and then shows it in the given image
 * view. The icon comes from a file cache in app storage when that file exists, or else it is
 * downloaded and scaled. On success it can make the icon clickable and sets the activity's closing
 * flag. In every case it counts down the activity's ready latch, so code waiting on that latch
 * goes on even when loading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3104161.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Html模式下的图标加载任务
 *
 */
public final class IconLoadTask extends AsyncTask {
    /**
     * Read by IconClickListener together with items.
     */
    final HtmlModeActivity activity;
    private Context context;
	private ImageView imageView;
	/**
	 * Action items. Only the first one is used when the icon is clicked.
	 */
	ArrayList items;

    @Override
    protected final Object doInBackground(Object[] params) {
        // The first parameter is the icon URL.
        return loadIcon((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // A click listener is attached only when the activity's advInfo.clickable is 0.
            if (activity.advInfo.clickable == 0) {
                imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.setClosing(activity, true);
        }
        HtmlModeActivity.getReadyLatch().countDown();
    }

    public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView,
                ArrayList items) {
        super();
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    private Bitmap loadIcon(String... params) {
        Bitmap b = null;
        try {
            String url = params[0];
            // The cache file name comes from a hash of the URL, so the same URL always finds the
            // file it saved before.
            String fileName = "ZHUI_ICONCACHE_"
                        + HashUtil.hash(url) + ".png";
            // A cached file is decoded as it is, with no scaling, because it was saved after
            // scaling.
            if (activity.getFileStreamPath(fileName).exists()) {
                b = BitmapFactory.decodeFile(activity.getFileStreamPath(
                            fileName).getAbsolutePath());
            } else {
                Bitmap source = HttpClient.downloadBitmap(context, url);
                // The result is 60% of the screen width wide with the same aspect ratio. Example:
                // 1080 px screen, 400x200 source gives 648x324.
                int height = source.getHeight();
                int width = source.getWidth();
                int base = activity.getWindowManager().getDefaultDisplay()
                            .getWidth() * 60 / 100;
                // Both products use integer math, so the scaled height is rounded down.
                b = Bitmap.createScaledBitmap(source, base, height * base / width, true);
                // The unscaled source is released once the scaled copy exists.
                source.recycle();

                FileOutputStream fos = activity.openFileOutput(fileName,
                            HtmlModeActivity.MODE_PRIVATE);
                // The quality value has no effect for PNG, which is lossless.
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            // The method returns whatever b held when the exception happened. That is null if the
            // download or scaling failed, or the scaled bitmap if only saving it failed.
            e.printStackTrace();
        }
        return b;
    }
}
