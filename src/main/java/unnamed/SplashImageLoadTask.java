/*
 * Loads the splash image on a background thread and keeps a scaled PNG copy in the app's private
 * files as a cache. On success, the image is shown, becomes clickable when the configuration's
 * click mode is 0, and the splash is marked loaded. The latch is counted down whether or not a
 * bitmap arrived. Only the first string parameter is used as the URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3104161.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class SplashImageLoadTask extends AsyncTask {
	final main activity;
	private Context context;
	private ImageView imageView;
	ArrayList items;
	
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String[])params);
	}

	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap)result;

		if(bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			
			if(main.getConfig(activity).splash.clickMode == 0){
				imageView.setOnClickListener(new SplashImageClickListener(this));
			}
			main.setSplashLoaded(activity, true);
		}
		
		main.getLatch().countDown();
	}

	public SplashImageLoadTask(main activity, Context context, ImageView imageView, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	private Bitmap loadBitmap(String... params){
		Bitmap result = null;

		try{
			String url = params[0];
			// The cache name comes from a hash of the URL, so a changed URL downloads and caches a
			// new file while the old one stays.
			String fileName = "ZHUI_ICONCACHE_" + HashUtil.hash(url) + ".png";
			boolean cached = activity.getFileStreamPath(fileName).exists();

			if(cached){
				result = BitmapFactory.decodeFile(activity.getFileStreamPath(fileName).getAbsolutePath());
			}		
			else
			{	
				Bitmap source = HttpClient.downloadBitmap(context, url);
				int height = source.getHeight();
				int width = source.getWidth();
				// scale to 60% of the screen width, keeping the aspect ratio
				int scaledWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				// For example, a 400x200 source on a 1080-pixel-wide screen becomes 648 wide and
				// 200*648/400 = 324 high. A cached file is decoded at its stored size without
				// rescaling.
				int scaledHeight = height * scaledWidth / width;
				Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
				source.recycle();

				// If writing fails, the scaled bitmap is not returned.
				FileOutputStream outStream =  activity.openFileOutput(fileName, Context.MODE_PRIVATE);
				scaled.compress(Bitmap.CompressFormat.PNG, 90, outStream);
				outStream.close();
				result = scaled;
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}
}
