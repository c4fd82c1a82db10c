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
	
	protected final Object doInBackground(Object[] paramObjects) {
		return loadBitmap((String[])paramObjects);
	}

	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap)result;

		if(bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			
			// Only click mode 0 makes the splash image clickable.
			if(main.getConfig(activity).splash.clickMode == 0){
				imageView.setOnClickListener(new SplashImageClickListener(this));
			}
			main.setSplashLoaded(activity, true);
		}
		
		// Counts down even when no bitmap loaded, so waiters are not left blocked.
		main.getLatch().countDown();
	}

	public SplashImageLoadTask(main activity, Context paramContext, ImageView paramImageView, ArrayList paramArrayList) {
		this.activity = activity;
		context = paramContext;
		imageView = paramImageView;
		items = paramArrayList;
	}

	private Bitmap loadBitmap(String... paramArrayOfString){
		Bitmap result = null;

		try{
			String str1 = paramArrayOfString[0];
			// The cache file name is derived from a hash of the URL, so every URL gets its own
			// cached file.
			String str2 = "ZHUI_ICONCACHE_" + HashUtil.hash(str1) + ".png";
			boolean existiFile = activity.getFileStreamPath(str2).exists();

			if(existiFile){
				// A cached file is returned as saved, with no rescaling.
				result = BitmapFactory.decodeFile(activity.getFileStreamPath(str2).getAbsolutePath());
			}		
			else
			{	
				Bitmap bitmap1 = HttpClient.downloadBitmap(context, str1);
				int i = bitmap1.getHeight();
				int j = bitmap1.getWidth();
				// scale to 60% of the screen width, keeping the aspect ratio
				int k = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				int m = i * k / j;
				Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap1, k, m, true);
				bitmap1.recycle();

				// Mode 0 is private to the app. If writing fails, the scaled bitmap is not
				// returned.
				FileOutputStream outStream =  activity.openFileOutput(str2, 0);
				bitmap2.compress(Bitmap.CompressFormat.PNG, 90, outStream);
				outStream.close();
				result = bitmap2;
			}
		}
		catch (Exception localException){
			localException.printStackTrace();
		}

		return result;
	}
}
