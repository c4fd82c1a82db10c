/*
 * Sets up the home screen's views and listeners, then loads the configuration on a worker thread
 * and hands it to show on the main thread through a static Handler. On a first run, with no saved
 * login string, it starts RegisterTask and makes load wait on a one-count latch for up to 30
 * seconds. A zero-count latch lets load go on at once. The loading flag stops onNewIntent from
 * starting a second load. Helper classes reach the activity's state through the static accessors.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ActionGroup;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.SplashFadeOutRunnable;
import unnamed.FocusTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.HomeConfig;
import unnamed.SplashImageLoadTask;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.GroupItemClickListener;
import unnamed.LoadErrorDialogRunnable;
import unnamed.PreferenceStore;
import unnamed.LocationUpdateListener;
import unnamed.MainDownloadListener;
import unnamed.MainWebViewClient;
import unnamed.RegisterTask;
import unnamed.ToggleViewRunnable;
import unnamed.NoticeDialogRunnable;

/**
 * The home screen: registers the device on its first run, loads the app's configuration and shows
 * its groups and items, or its web page, with the splash and the notice it names.
 */
public class main extends Activity {
	/**
	 * True when a login string was stored; onCreate sets it from the shared preferences.
	 */
	public static boolean registered;
	/**
	 * Replaced on each onCreate; load posts through it so that show and the error dialog run on
	 * the thread that created it.
	 */
	private static Handler handler;
	/**
	 * Count 0 by default, so await returns at once unless a registration replaced the latch.
	 */
	private static CountDownLatch latch = new CountDownLatch(0);
	private static boolean pageLoaded;
	public ImageLoader imageLoader;
	private HomeConfig config;
	private View splashView;
	private ImageView splashImage;
	private Runnable hideSplashRunnable;
	private boolean splashLoaded;
	private GridView extraGridView;
	private ListView groupList;
	private WebView webView;
	private Location location;
	private LocationManager locationManager;
	private boolean loading;
	private PreferenceStore preferences;
	/**
	 * The same runnable serves onCreate, onNewIntent and getLoadRunnable, so every load runs load.
	 */
	private final Runnable loadRunnable = new Runnable() {
		public void run() {
			load();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);
		handler = new Handler();
		imageLoader = new ImageLoader(this);
		preferences = new PreferenceStore(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE));
		setContentView(R.layout.main);
		CookieSyncManager.createInstance(this);
		splashView = findViewById(R.id.main_splash);
		splashImage = (ImageView) findViewById(R.id.main_splash_image);
		extraGridView = (GridView) findViewById(R.id.main_grid);
		groupList = (ListView) findViewById(R.id.main_groups);
		webView = (WebView) findViewById(2131362070);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MainWebViewClient(this));
		webView.setDownloadListener(new MainDownloadListener(this));
		webView.setOnTouchListener(new FocusTouchListener(this));
		groupList.setOnItemClickListener(new GroupItemClickListener(this));
		splashView.setOnTouchListener(new HideOnTouchListener(this));
		hideSplashRunnable = new SplashFadeOutRunnable(this);

		AppConfig.loginString = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		// An empty login string means the device is not yet registered.
		registered = !AppConfig.loginString.equals("");
		if (!registered) {
			// The new latch must be in place before the worker thread starts, or load would await
			// the old zero-count one.
			latch = new CountDownLatch(1);
			new RegisterTask(this).execute();
		}
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		LocationUpdateListener locationListener = new LocationUpdateListener(this);
		// Asks each enabled provider for updates at most every 60 seconds or 100 metres. A
		// provider that throws SecurityException is logged and skipped, and the loop goes on.
		for (String provider : locationManager.getProviders(true)) {
			try {
				locationManager.requestLocationUpdates(provider, 60000, 100, locationListener);
			} catch (SecurityException e) {
				ApiClient.log("main", "no location permission");
			}
		}
		// The flag is set before the thread starts so that an early onNewIntent cannot start a
		// second load.
		loading = true;
		new Thread(loadRunnable).start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A RELOAD extra reloads only while no load is running.
		if (intent.getBooleanExtra("RELOAD", false) && !loading) {
			loading = true;
			new Thread(loadRunnable).start();
		}
	}

	/** Waits for the registration, then loads the configuration; runs on a worker thread. */
	private void load() {
		try {
			// await gives up after 30 seconds and its result is ignored, so the configuration
			// loads even if the latch never reaches zero.
			latch.await(30, TimeUnit.SECONDS);
			final HomeConfig loaded = ApiClient.loadConfig(this);
			// A failed status is turned into an exception so that one catch block logs it, clears
			// loading and posts the error dialog.
			if (!loaded.status.success) {
				throw new Exception(loaded.status.message);
			}
			handler.post(new Runnable() {
				public void run() {
					show(loaded);
				}
			});
		} catch (Exception e) {
			ApiClient.log("main", "load failed: " + e);
			loading = false;
			handler.post(new LoadErrorDialogRunnable(this, e));
		}
	}

	private void show(HomeConfig loaded) {
		config = loaded;
		// Other screens read these values from MyApplication's static fields.
		MyApplication.templateId = config.templateId;
		MyApplication.unreadCount = config.unreadCount;
		new ToggleViewRunnable(this, "hide").run();
		// With a page URL only the web view shows the page, and loading is not cleared here.
		// onNewIntent reloads then stay ignored until something calls setLoading.
		if (!config.pageUrl.equals("")) {
			webView.loadUrl(config.pageUrl);
		} else {
			ArrayList<String> titles = new ArrayList<String>();
			for (ActionGroup group : config.groups) {
				titles.add(group.title);
			}
			groupList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
			extraGridView.setAdapter(new ItemAdapter(this, this, config.actions));
			loading = false;
		}
		if (!config.splash.imageUrl.equals("")) {
			splashView.setVisibility(View.VISIBLE);
			new SplashImageLoadTask(this, this, splashImage, config.splash.actions)
					.execute(new String[] { ApiClient.buildImageUrl(this, config.splash.imageUrl, 0, 0) });
			// A duration of zero or less falls back to 3000 ms before the splash is hidden.
			handler.postDelayed(hideSplashRunnable, config.splash.duration > 0 ? config.splash.duration : 3000);
		}
		HomeConfig.Notice notice = config.notice;
		// A notice with an empty id is never shown. Any other notice shows only when its id
		// differs from the one stored under NotifyLastID.
		if (!notice.id.equals("") && !notice.id.equals(preferences.getString("NotifyLastID", ""))) {
			handler.post(new NoticeDialogRunnable(this, notice.url, notice.message, notice.id, notice.date));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyApplication.appManager.onBackExit();
			// Returning true keeps the default back action from finishing the activity; the app
			// manager decides what happens instead.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Starts the background notifications that the settings and push_mode ask for. */
	public static void onRegistered(Context context) {
		SharedPreferences settings = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// When nothing is stored, the bgnotification string resource decides, and only "1" turns
		// notifications on.
		if (settings.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"))) {
			// A push_mode of "socket" picks the push service, and any other value picks
			// CheckNewService. The intent carries this package, and the service starts only if it
			// is not already running.
			String service = context.getString(R.string.push_mode).equals("socket")
					? "cn.ralrotra.push.TuisongService" : "cn.ralrotra.client3104161.CheckNewService";
			if (!isServiceRunning(context, service)) {
				context.startService(new Intent(service).setPackage(context.getPackageName()));
			}
		}
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		// Only the first 100 running services are compared by class name.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static void setPageLoaded(boolean loaded) {
		pageLoaded = loaded;
	}

	public static View getSplashView(main activity) {
		return activity.splashView;
	}

	public static Runnable getHideSplashRunnable(main activity) {
		return activity.hideSplashRunnable;
	}

	public static void setSplashLoaded(main activity, boolean loaded) {
		activity.splashLoaded = loaded;
	}

	/**
	 * config is null until show runs, so getSettings and isShowUnread throw before the first load
	 * has succeeded.
	 */
	public static HomeConfig getConfig(main activity) {
		return activity.config;
	}

	public static HomeConfig.Settings getSettings(main activity) {
		return activity.config.settings;
	}

	public static GridView getExtraGridView(main activity) {
		return activity.extraGridView;
	}

	public static boolean isShowUnread(main activity) {
		return activity.config.showUnread;
	}

	public static void setLocation(main activity, Location location) {
		activity.location = location;
	}

	public static Location getLocation(main activity) {
		return activity.location;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static boolean isLoading(main activity) {
		return activity.loading;
	}

	public static void setLoading(main activity, boolean loading) {
		activity.loading = loading;
	}

	public static Runnable getLoadRunnable(main activity) {
		return activity.loadRunnable;
	}

	public static PreferenceStore getPreferences(main activity) {
		return activity.preferences;
	}
}
