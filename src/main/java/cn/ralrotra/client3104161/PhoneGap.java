/*
 * Web container that fetches an advert on a background thread while the page's WebView is set up.
 * onCreate inflates the layout, turns on JavaScript, and creates fresh show and load latches, each
 * with a count of one. The background thread first stores the advert config, or null, in adConfig
 * and then runs AdvertRunnable on that same thread. The latches, the fade-out runnable, the
 * layouts, the login preferences and the adLoaded flag are exposed through static accessors, and
 * finishAd hides the advert layout unless adLoaded was set.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.AdConfig;
import unnamed.AdvertRunnable;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.FadeOutRunnable;
import unnamed.HttpClient;
import unnamed.PreferenceStore;

/**
 * A web container that shows the server's advert first, at most once an interval, then opens the
 * page of its extra "url".
 */
public class PhoneGap extends Activity {
	public Handler handler = new Handler();
	public LinearLayout adLayout;
	public ImageView adImage;
	public AdConfig adConfig;
	private FrameLayout contentLayout;
	private WebView webView;
	private PreferenceStore loginPreferences;
	private boolean adLoaded;
	private final Runnable hideRunnable = new FadeOutRunnable(this);
	/**
	 * Static, so they are shared by every PhoneGap; each onCreate replaces the pair that an
	 * earlier instance created.
	 */
	private static CountDownLatch showLatch;
	private static CountDownLatch loadLatch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);
		contentLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.phonegap, null);
		webView = (WebView) contentLayout.findViewById(R.id.phonegap_web);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links inside this WebView instead of handing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(contentLayout);
		showLatch = new CountDownLatch(1);
		loadLatch = new CountDownLatch(1);
		new Thread(new Runnable() {
			public void run() {
				adConfig = loadAdConfig();
				// run is called directly, so the advert work stays on this background thread and
				// sees adConfig already set.
				new AdvertRunnable(PhoneGap.this).run();
			}
		}).start();
	}

	/** The advert the server offers; none when it can't be had. */
	private AdConfig loadAdConfig() {
		try {
			// The URL is the base URL, then "/app/Advert.", the page extension, "?" and the common
			// parameters; the advert comes from the reply's "adConfig" object.
			AdConfig config = new AdConfig(HttpClient.request(this, AppConfig.getBaseUrl(this, "") + "/app/Advert."
					+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(this), 0, false, true).getObject("adConfig"));
			config.imageUrl = ApiClient.buildImageUrl(this, config.imageUrl, 0, 0);
			// An empty image URL counts as no advert, just as any exception does below.
			return config.imageUrl.equals("") ? null : config;
		} catch (Exception e) {
			return null;
		}
	}

	public static CountDownLatch getShowLatch() {
		return showLatch;
	}

	public static CountDownLatch getLoadLatch() {
		return loadLatch;
	}

	public static Runnable getHideRunnable(PhoneGap gap) {
		return gap.hideRunnable;
	}

	/** The advert's loading is over: an advert without its image gives way to the page. */
	public static void finishAd(PhoneGap gap) {
		// Hides the advert layout only when adLoaded is still false and the layout was created.
		if (!gap.adLoaded && gap.adLayout != null) {
			gap.adLayout.setVisibility(View.GONE);
		}
	}

	public static ViewGroup getContentLayout(PhoneGap gap) {
		return gap.contentLayout;
	}

	public static ViewGroup getAdContainer(PhoneGap gap) {
		return gap.contentLayout;
	}

	public static PreferenceStore getLoginPreferences(PhoneGap gap) {
		return gap.loginPreferences;
	}

	public static void setLoginPreferences(PhoneGap gap, PreferenceStore preferences) {
		gap.loginPreferences = preferences;
	}

	public static boolean isAdLoaded(PhoneGap gap) {
		return gap.adLoaded;
	}

	public static void setAdLoaded(PhoneGap gap, boolean loaded) {
		gap.adLoaded = loaded;
	}

	public static void openUrl(PhoneGap gap, String url) {
		gap.webView.loadUrl(url);
	}
}
