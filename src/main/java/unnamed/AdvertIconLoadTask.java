/*
 * Loads the ad image on a background thread and then shows it on the UI thread. The image comes
 * from a private cache file whose name is built from a hash of the URL; on a cache miss it is
 * downloaded, scaled and saved. onPostExecute sets the image and marks the ad as loaded. In every
 * case it counts down the load latch that AdvertRunnable waits on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3104161.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdvertIconLoadTask extends AsyncTask<String, Integer, Bitmap> {
    private ImageView imageView;
    private Context context;
    ArrayList items;
    final PhoneGap activity;

    public AdvertIconLoadTask(PhoneGap activity, Context context, ImageView imageView, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }
    protected final Bitmap doInBackground(String... params) {
        return loadIcon(params);
    }
    protected final void onPostExecute(Bitmap result) {
        if (result != null) {
            this.imageView.setImageBitmap(result);

            // Only ad type 0 gets a tap action; type 1 shows the image without one.
            if (this.activity.adConfig.type == 0) {
                this.imageView.setOnClickListener(new AdvertClickListener(this));
            }

            PhoneGap.setAdLoaded(this.activity, true);
        }
        // This runs even when the result is null, so the waiting thread wakes whether or not an
        // image arrived.
        PhoneGap.getLoadLatch().countDown();
    }
    private Bitmap loadIcon(String... params) {
        Bitmap bitmap = null;
        try {
            String url = params[0];
            String filename = "ZHUI_ICONCACHE_" + HashUtil.hash(url) + ".png";

            // A cached file is decoded as it was saved, already scaled to the screen width it was
            // made for.
            if (this.activity.getFileStreamPath(filename).exists()) {
                bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(filename).getAbsolutePath());
            } else {
                Bitmap image = HttpClient.downloadBitmap(this.context, url);
                int height = image.getHeight();
                int width = image.getWidth();
                // 缩放到屏幕宽度的60%
                int dw = (this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60) / 100;
                // The height keeps the aspect ratio. Example: a 1080 px display gives dw = 648,
                // and a 400x300 image gives dh = 648*300/400 = 486. A zero-width image throws here
                // and ends in the catch.
                int dh = dw * height / width;

                bitmap = Bitmap.createScaledBitmap(image, dw, dh, true);
                image.recycle();

                // The scaled bitmap is cached, so the next run skips the download.
                FileOutputStream outputstream = this.activity.openFileOutput(filename, Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputstream);
                outputstream.close();
            }

            // return thumbnail
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception returns whatever was assigned so far: null if it came before scaling,
        // otherwise the scaled bitmap.
        return bitmap;
    }
}
