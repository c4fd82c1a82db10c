/*
 * Shows a person's page in a full-size WebView. The constructor takes the page address, title and
 * id from the ActionItem (actionParam, title, sourceId) and at once starts PersonDetailLoader on a
 * worker thread behind a progress dialog. Static accessors expose params, result, the loading
 * flag, handler and dialog to code that is handed this view. showPage puts the HTML into the
 * WebView on the UI thread and passes the stored result to the activity.
 */
package cn.ralrotra.client3104161.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.DetailResult;
import unnamed.LoadingProgressDialog;
import unnamed.PersonDetailLoader;
import unnamed.StatusResult;

/** A person's page, as the server writes it. */
public class PersonDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private WebView webView;
	private final Handler handler = new Handler();
	private final PersonDetailLoader loader = new PersonDetailLoader(this);
	private ProgressDialog progressDialog;
	private Params params;
	private DetailResult result;
	private boolean loading;

	public PersonDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		progressDialog = LoadingProgressDialog.create(activity);
		addView(webView = new WebView(activity), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Params are fixed here, so every later loadPage fetches the same person.
		params = new Params(item.actionParam, item.title, item.sourceId);
		// Loading starts inside the constructor, so the dialog and params must already be set
		// above this call.
		loadPage(this, activity);
	}

	/** Says why the page could not be had. */
	public void showResult(Context context, StatusResult status) {
		ActionLauncher.showMessage(activity, context.getString(R.string.s_7f07000f), status);
	}

	public static BaseActivity getContext(PersonDetailPageView view) {
		return view.activity;
	}

	public static Runnable getLoader(PersonDetailPageView view) {
		return view.loader;
	}

	public static ProgressDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static Params getParams(PersonDetailPageView view) {
		return view.params;
	}

	public static void setResult(PersonDetailPageView view, DetailResult result) {
		view.result = result;
	}

	public static DetailResult getResult(PersonDetailPageView view) {
		return view.result;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(PersonDetailPageView view) {
		return view.handler;
	}

	/** Shows the page's HTML and names the screen after the person; posted, as loaders call it. */
	public static void showPage(final PersonDetailPageView view, final Context context, final String data) {
		view.handler.post(new Runnable() {
			public void run() {
				// The HTML is loaded against the configured base URL, so relative links and images
				// in it resolve there; type text/html and UTF-8 are fixed.
				view.webView.loadDataWithBaseURL(AppConfig.getBaseUrl(context, ""), data, "text/html", "utf-8", "");
				// view.result is read when the runnable runs, not when showPage is called, so
				// setResult must come first for the header to match the HTML.
				view.activity.applyResult(view.result);
			}
		});
	}

	public static void loadPage(PersonDetailPageView view, Context context) {
		view.progressDialog.show();
		// Each call starts a new Thread around the same loader object.
		new Thread(view.loader).start();
	}

	/** Which person: the address of the page, its title and the person's id. */
	public static class Params {
		public String url;
		public String title;
		public String id;

		Params(String url, String title, String id) {
			this.url = url;
			this.title = title;
			this.id = id;
		}
	}
}
