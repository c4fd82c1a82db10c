package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.security.MessageDigest;

import cn.ralrotra.client3104161.R;

/**
 * Small helpers: hashes, the network, the login check, sizes.
 */
public final class HashUtil {

	/** The MD5 of a text, in hex. */
	public static String hash(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// Two hex digits per byte, so always 32 characters; the mask turns byte -1 into
				// "ff", not "ffffffff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// If MD5 or UTF-8 is unavailable, the result is the decimal String hashCode instead,
			// neither hex nor 32 characters.
			return String.valueOf(text.hashCode());
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		// No active network, or one that isn't connected, counts as unavailable.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** True when the app holds a session; otherwise says so. */
	public static boolean checkLogin(Context context) {
		// Any non-empty login string counts as signed in.
		if (!AppConfig.loginString.equals("")) {
			return true;
		}
		Toast.makeText(context, R.string.login_first, Toast.LENGTH_SHORT).show();
		return false;
	}

	public static int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel: 40 dp at density 1.5 gives 60 px; 10.3 dp gives 15.45 +
		// 0.5, so 15.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A drawable drawn at its own size. */
	public static android.graphics.Bitmap drawableToBitmap(android.graphics.drawable.Drawable drawable) {
		// A drawable with no intrinsic size reports -1; at least 1 px keeps createBitmap from
		// failing on zero or negative sizes.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/** A placeholder made from a bitmap: an unchangeable copy of it. */
	public static android.graphics.Bitmap processBitmap(android.graphics.Bitmap bitmap) {
		return bitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, false);
	}

	/** The id of the app's layout of that name; 0 when there is none. */
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/** The id of the drawable of that name, 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
