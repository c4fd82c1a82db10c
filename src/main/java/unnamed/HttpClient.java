package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * GET requests to the server. A response is one JSON object.
 */
public final class HttpClient {
	/**
	 * URL to {fetch time in ms, body text}; every access locks the map.
	 */
	private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

	/**
	 * Fetches a URL. With useCache, a response younger than cacheTime seconds is answered from
	 * memory; with log, the URL is written to the log.
	 */
	public static NetworkObject request(Context context, String url, int cacheTime, boolean useCache, boolean log) throws Exception {
		if (log) {
			ApiClient.log("HttpClient", url);
		}
		synchronized (cache) {
			Object[] hit = cache.get(url);
			// A hit is parsed anew on each call, so callers never share a NetworkObject; e.g.
			// cacheTime 60 keeps a body for 60 000 ms.
			if (useCache && hit != null && System.currentTimeMillis() - (Long) hit[0] < cacheTime * 1000L) {
				return new NetworkObject(new JSONObject((String) hit[1]));
			}
		}
		// The fetch runs outside the lock, so two threads may fetch the same URL at once.
		String body = new String(fetch(url), "UTF-8");
		NetworkObject result = new NetworkObject(new JSONObject(body));
		// A body is stored only with useCache and a positive cacheTime; a failed fetch or invalid
		// JSON stores nothing.
		if (useCache && cacheTime > 0) {
			synchronized (cache) {
				cache.put(url, new Object[] { System.currentTimeMillis(), body });
			}
		}
		return result;
	}

	/** Downloads an image; null when it can't be had. */
	public static Bitmap downloadBitmap(Context context, String url) {
		try {
			byte[] data = fetch(url);
			// Bytes that don't decode give null, the same as a failed fetch.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			ApiClient.log("HttpClient", "image failed: " + url);
			return null;
		}
	}

	private static byte[] fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try {
			// Any status but 200 throws, so an error page's body is never read.
			if (connection.getResponseCode() != 200) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// Disconnects after success and after failure alike.
			connection.disconnect();
		}
	}
}
