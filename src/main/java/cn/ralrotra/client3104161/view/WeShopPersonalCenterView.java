/*
 * Shows a home page's data in a full-size list and reloads it from the server when the bound
 * activity resumes after needRefresh was raised. bindData sets up the list and registers the view
 * for application-wide lifecycle callbacks. onActivityResumed filters for the bound activity,
 * clears the flag and starts reload. reload fetches on a new thread and posts the result to the
 * handler. onActivityDestroyed unregisters. Until bindData runs, activity, item and adapter are
 * null, so it must come before any callback or reload.
 */
package cn.ralrotra.client3104161.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3104161.BaseActivity;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HomePageData;
import unnamed.PersonalCenterAdapter;

/**
 * A user's home page, the personal center: the profile and the entries. After an entry has opened
 * its screen, the page loads again when it is shown again.
 */
public class WeShopPersonalCenterView extends LinearLayout implements Application.ActivityLifecycleCallbacks {
	private BaseActivity activity;
	private ActionItem item;
	private PersonalCenterAdapter adapter;
	private boolean needRefresh;
	/**
	 * Created with the view, so it posts to the looper of the thread that builds the view.
	 */
	private final Handler handler = new Handler();

	public WeShopPersonalCenterView(Context context) {
		super(context);
	}

	/**
	 * Each call adds another list to this layout and registers the lifecycle callbacks again.
	 */
	public void bindData(BaseActivity activity, ActionItem item, HomePageData data) {
		this.activity = activity;
		this.item = item;
		adapter = new PersonalCenterAdapter(activity, this, data);
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Callbacks arrive for every activity of the application, which is why each handler
		// compares against the bound activity.
		activity.getApplication().registerActivityLifecycleCallbacks(this);
	}

	/**
	 * The flag stays set until the next resume of the bound activity.
	 */
	public static void accessSetNeedRefresh(WeShopPersonalCenterView view, boolean needRefresh) {
		view.needRefresh = needRefresh;
	}

	/** Loads the page again; a failure keeps what is shown. */
	private void reload() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Always asks for page 1 with 20 rows for the bound item's action parameter;
					// any exception, including one from reading the result, is only printed.
					final HomePageData data = ApiClient.getHomePage(activity, item.actionParam, 1, 20);
					if (data.status.success) {
						// The adapter is changed on the handler's thread, never on the worker.
						handler.post(new Runnable() {
							public void run() {
								adapter.setData(data);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void onActivityResumed(Activity resumed) {
		if (resumed == activity && needRefresh) {
			// Cleared before reloading, so a later resume loads again only if the flag is raised
			// again.
			needRefresh = false;
			reload();
		}
	}

	public void onActivityDestroyed(Activity destroyed) {
		if (destroyed == activity) {
			activity.getApplication().unregisterActivityLifecycleCallbacks(this);
		}
	}

	public void onActivityCreated(Activity created, Bundle state) {
	}

	public void onActivityStarted(Activity started) {
	}

	public void onActivityPaused(Activity paused) {
	}

	public void onActivityStopped(Activity stopped) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle state) {
	}
}
