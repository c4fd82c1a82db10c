/*
 * Shows one weibo as HTML pages in a web view that fills the height, with previous and next
 * buttons below. The constructor shows a progress dialog and starts HtmlLoadRunnable on a new
 * thread with this view. That loader reaches the activity, the WeiboItem, the result, the handler,
 * the dialog and the loading flag only through the static accessors. renderPageAt posts each page
 * change to the handler, so loader threads may call it; setResult must come before any render.
 */
package cn.ralrotra.client3104161.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.DetailResult;
import unnamed.HtmlLoadRunnable;
import unnamed.LoadingProgressDialog;
import unnamed.StatusResult;

/** A weibo and its comments, page by page, with buttons for the page before and after. */
public class WeiboDetailPageView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private WebView webView;
	private Button previous;
	private Button next;
	/**
	 * Created with no looper argument, so it binds to the thread that builds the view, and every
	 * render posted to it runs there.
	 */
	private final Handler handler = new Handler();
	private ProgressDialog progressDialog;
	private WeiboItem weiboItem;
	/**
	 * Null until the loader calls setResult; renderPageAt reads its page list.
	 */
	private DetailResult result;
	/**
	 * Starts at 0 and changes only when renderPageAt accepts an index.
	 */
	private int pageIndex;
	private boolean loading;

	public WeiboDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		progressDialog = LoadingProgressDialog.create(activity);
		// Height 0 with weight 1 gives the web view all the height the button bar leaves.
		addView(webView = new WebView(activity), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(activity);
		bar.addView(previous = new Button(activity), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(next = new Button(activity), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		previous.setText(R.string.reader_previous_page);
		next.setText(R.string.reader_next_page);
		previous.setOnClickListener(this);
		next.setOnClickListener(this);
		addView(bar);
		// The action's sourceId becomes the weibo id, its numeric id the user id as text, and its
		// actionParam the extra.
		weiboItem = new WeiboItem(item.sourceId, String.valueOf(item.id), item.actionParam);
		progressDialog.show();
		new Thread(new HtmlLoadRunnable(this)).start();
	}

	public void onClick(View button) {
		// On page 2, next asks for 3 and previous for 1; renderPageAt drops any index outside the
		// pages.
		renderPageAt(this, activity, pageIndex + (button == next ? 1 : -1));
	}

	/** Says why the weibo could not be had. */
	public void showResult(Context context, StatusResult status) {
		// The status's own message wins; the resource text is shown only when the status is null
		// or its message is empty.
		ActionLauncher.showMessage(activity, context.getString(R.string.s_7f07000f), status);
	}

	public static BaseActivity getContext(WeiboDetailPageView view) {
		return view.activity;
	}

	public static WeiboItem getWeiboItem(WeiboDetailPageView view) {
		return view.weiboItem;
	}

	public static void setResult(WeiboDetailPageView view, DetailResult result) {
		view.result = result;
	}

	public static DetailResult getResult(WeiboDetailPageView view) {
		return view.result;
	}

	/** Shows the page at index, when there is one, and names the screen; posted, as loaders call it. */
	public static void renderPageAt(final WeiboDetailPageView view, final Context context, final int index) {
		view.handler.post(new Runnable() {
			public void run() {
				// With 3 pages, index -1 or 3 returns here, leaving pageIndex and both buttons as
				// they were.
				if (index < 0 || index >= view.result.detail.pages.size()) {
					return;
				}
				view.pageIndex = index;
				view.webView.loadDataWithBaseURL(AppConfig.getBaseUrl(context, ""), view.result.detail.pages.get(index),
						"text/html", "utf-8", "");
				// With 3 pages, index 0 disables previous and index 2 disables next; a single page
				// disables both.
				view.previous.setEnabled(index > 0);
				view.next.setEnabled(index < view.result.detail.pages.size() - 1);
				view.activity.applyResult(view.result);
			}
		});
	}

	public static void renderPage(WeiboDetailPageView view, Context context) {
		// Renders again at the current index, which is 0 before any button is pressed.
		renderPageAt(view, context, view.pageIndex);
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static ProgressDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	/** Which weibo: its id, its author's id and what else the server needs. */
	public static class WeiboItem {
		public String weiboId;
		public String userId;
		public String extra;

		WeiboItem(String weiboId, String userId, String extra) {
			this.weiboId = weiboId;
			this.userId = userId;
			this.extra = extra;
		}
	}
}
