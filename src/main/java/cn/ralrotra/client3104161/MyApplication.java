package cn.ralrotra.client3104161;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.AppResetTask;

/**
 * The application: its open activities, and what the home screen's configuration says.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static Context context;
	public static AppManager appManager = new AppManager();
	public static int templateId;
	public static int unreadCount;
	public boolean networkReady = true;
	private boolean resetting;

	public void onCreate() {
		super.onCreate();
		instance = this;
		context = this;
	}

	public static void setResetting(MyApplication application, boolean resetting) {
		application.resetting = resetting;
	}

	/** Ends the analytics session and closes every screen. */
	public void logout() {
		// The analytics session is stopped only when the string resource nd_plus reads exactly
		// "1".
		if ("1".equals(getString(R.string.nd_plus))) {
			com.nd.analytics.NdAnalytics.onStopSession(this);
		}
		appManager.clear();
	}

	public void finishAll() {
		appManager.clear();
	}

	/** The activities that are open, so that they can be closed together. */
	public static class AppManager {
		private final ArrayList<Activity> activities = new ArrayList<Activity>();

		public void register(Activity activity) {
			// Removing first means an activity registered twice is kept once, moved to the end.
			activities.remove(activity);
			activities.add(activity);
		}

		public void clear() {
			for (Activity activity : activities) {
				activity.finish();
			}
			activities.clear();
		}

		/** The first back press asks for a second one; the second within two seconds leaves. */
		public void onBackExit() {
			// A press while the flag is still set is the second one and closes every registered
			// activity.
			if (instance.resetting) {
				clear();
				return;
			}
			setResetting(instance, true);
			Toast.makeText(instance, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
			// The handler binds to the calling thread's looper, so the task runs there 2000 ms
			// later.
			new Handler().postDelayed(new AppResetTask(instance), 2000);
		}
	}

	/** The session of the shop's sign-in by phone. */
	public static String loginUser;
	/** The addresses that the phone sign-in screen's two link rows open. */
	public static String firstUrl, secondUrl;
	/** The map SDK's manager, started with the first map. */
	public com.baidu.mapapi.BMapManager mapManager;

	/** Whether product pages leave out their extra load (telling the server of the visit). */
	public static boolean extraDisabled;
}
