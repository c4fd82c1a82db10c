/*
 * Builds its children in bindPage, not in the constructor: a JavaScript-enabled WebView and, above
 * it, a spring-back scroll view holding a ModulePageLayout, both filling the frame.
 * ModulePageContentUpdater is then posted to fill them from the stored ModulePage. A reload runs
 * the one ModulePageLoader on a new thread behind the progress dialog. The static accessors expose
 * the page info, views, handler, dialog and loading flag to the loader, updater and click listener
 * that are each handed this view. bindPage must run before any other method, since the activity,
 * dialog and views are null until it does.
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.ModulePageLayout;
import cn.ralrotra.client3104161.component.MyScrollViewTo;
import unnamed.ActionItem;
import unnamed.LoadingProgressDialog;
import unnamed.ModulePage;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoader;
import unnamed.ModulePageWebViewClient;
import unnamed.StatusResult;

/**
 * A module page: the server's HTML in a web view, or its native blocks (ModulePageLayout) on the
 * page's background colour or image, in a scroll view that springs back.
 */
public class ModulePageView extends FrameLayout {
	private BaseActivity activity;
	private WebView webView;
	private MyScrollViewTo contentView;
	private ModulePageLayout layout;
	private ModulePage pageInfo;
	private boolean loading;
	private final Handler handler = new Handler();
	/**
	 * A single loader per view; each loadPage starts a new Thread around this same Runnable.
	 */
	private final ModulePageLoader loader = new ModulePageLoader(this);
	private ProgressDialog progressDialog;

	public ModulePageView(Context context) {
		super(context);
	}

	/** Shows a page the server gave; refreshing loads it again from where it came. */
	public void bindPage(BaseActivity activity, ActionItem item, ModulePage page) {
		this.activity = activity;
		CookieSyncManager.createInstance(activity);
		// Created once here and reused by every loadPage.
		progressDialog = LoadingProgressDialog.create(activity);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentView = new MyScrollViewTo(activity);
		contentView.addView(layout = new ModulePageLayout(activity));
		// Added after the web view, so in the frame the scroll view draws on top of it.
		addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pageInfo = page;
		// Posted, not run directly, so the content is filled on a later pass of the UI thread's
		// queue, after bindPage has returned.
		handler.post(new ModulePageContentUpdater(this));
	}

	/** Offers the actions a failed status names, and to load again unless it forbids that. */
	public void showResult(Context context, StatusResult status) {
		// Status actions go first, so an item's index equals its index in status.actions, and a
		// retry entry, when present, is last. Two actions with retry allowed give three items:
		// action 0, action 1, retry.
		ArrayList<CharSequence> titles = new ArrayList<CharSequence>();
		for (ActionItem action : status.actions) {
			titles.add(action.title);
		}
		if (!status.retryDisabled) {
			titles.add(context.getString(R.string.alert_dialog_retry));
		}
		// The listener gets both the status and these items, so it can tell a chosen action from
		// the retry entry.
		CharSequence[] items = titles.toArray(new CharSequence[0]);
		new AlertDialog.Builder(context).setTitle(status.message)
				.setItems(items, new ModulePageItemClickListener(this, status, context, items)).show();
	}

	public static BaseActivity getContext(ModulePageView view) {
		return view.activity;
	}

	public static View getContentView(ModulePageView view) {
		return view.contentView;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static ModulePage getPageInfo(ModulePageView view) {
		return view.pageInfo;
	}

	public static void setResult(ModulePageView view, ModulePage page) {
		view.pageInfo = page;
	}

	public static ModulePageLayout getUpdater(ModulePageView view) {
		return view.layout;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	/** Names the screen after the page shown. */
	public static void showTitle(ModulePageView view) {
		// An empty title keeps the current header; the title must not be null, or equals throws.
		if (!view.pageInfo.title.equals("")) {
			view.activity.setHeader(view.pageInfo.title, null);
		}
	}

	/** Loads the page again. */
	public static void loadPage(ModulePageView view) {
		// The dialog is shown on the calling thread before the worker starts, so this belongs on
		// the UI thread.
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	public static Handler getHandler(ModulePageView view) {
		return view.handler;
	}

	public static Runnable getLoaderTask(ModulePageView view) {
		return view.loader;
	}

	public static ProgressDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	/** The page has loaded: it is shown on the UI thread. */
	public static void showLoadedPage(ModulePageView view) {
		// Lets the loader's worker thread have the page drawn on the thread that owns the handler.
		view.handler.post(new ModulePageContentUpdater(view));
	}

	public static String getUrl(ModulePageView view) {
		return view.pageInfo.url;
	}

	public static String getParams(ModulePageView view) {
		return view.pageInfo.params;
	}
}
