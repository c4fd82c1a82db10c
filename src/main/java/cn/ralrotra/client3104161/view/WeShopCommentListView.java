/*
 * Shows a paged list of comments as one vertical layout with three parts: a header holding the
 * total count and a toggle, the list itself, and a send bar. The constructor starts the first
 * load. The list's load-more callback, onLoad, then either moves pageIndex forward or asks for the
 * same page again, and refreshComments goes back to page 1. Loading, posting and reloading run on
 * worker threads in runnables from other classes, which reach this view's state only through the
 * static accessors below. Those runnables hand results back to the UI thread through the view's
 * Handler. The plain fields, such as pageIndex, loading, refresh, selfOnly and the reply fields,
 * are read and written both by the UI thread and by those workers.
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.MySendMessage;
import cn.ralrotra.client3104161.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.BaseListAdapter;
import unnamed.CommentListAdapter;
import unnamed.CommentListLoadTask;
import unnamed.CommentListRefreshRunnable;
import unnamed.CommentListReloadRunnable;
import unnamed.CommentListResultListener;
import unnamed.CommentPage;
import unnamed.CommentPostTask;
import unnamed.DismissDialogClickListener;
import unnamed.LoadCallback;
import unnamed.LoadCommentsRunnable;
import unnamed.LoadingProgressDialog;
import unnamed.ReloadCommentsRunnable;
import unnamed.UpdateCommentListRunnable;

/**
 * The comments of a product (action 222) or of a channel such as a shop's message board (action
 * 221), 20 a page: 'only mine', writing a comment or a reply, approving a comment.
 */
public class WeShopCommentListView extends LinearLayout implements LoadCallback, MySendMessage.SendListener {
	/** The comment list: a list that loads more at its end, and knows when it shows the last page. */
	public static class CommentList extends XListView {
		/**
		 * Public and set outside this class. onLoad reads it to choose between the next page and a
		 * retry, and updateList turns it into the list's hasMore.
		 */
		public boolean isLastPage;

		public CommentList(Context context) {
			super(context);
		}
	}

	private final BaseActivity activity;
	private final ActionItem action;
	private final String baseQuery;
	/**
	 * The Handler is built on the thread that constructs the view, so anything posted to it runs
	 * there. Workers reach it through getHandler.
	 */
	private final Handler handler = new Handler();
	private final Dialog progressDialog;
	private final CommentList listView;
	private final AdapterOptions adapterOptions;
	private final ImageView selfToggle;
	private final TextView countText;
	private final MySendMessage sendMessage;
	/**
	 * This same instance is handed to CommentListAdapter, so filling it through getItems changes
	 * what the adapter shows.
	 */
	private final ArrayList items = new ArrayList();
	private BaseListAdapter adapter;
	/**
	 * Holds the last page that came back. It is null until the first response, and onLoad treats
	 * null like a failure, so it reloads.
	 */
	private CommentPage page;
	/**
	 * Counts from 1. refreshComments resets it to 1, and onLoad moves it on by one after a
	 * successful page.
	 */
	private int pageIndex = 1;
	private int pageCount;
	private int totalCount;
	/**
	 * While this is true, onLoad ignores calls. Only setLoading changes it.
	 */
	private boolean loading;
	/**
	 * This is true from refreshComments until the second runnable in updateList clears it.
	 * isRefresh reports it.
	 */
	private boolean refresh;
	private boolean selfOnly;
	private String replyPrefix;
	private long replyToId;
	private long replyToUserId;

	public WeShopCommentListView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		action = activity.actionItem;
		baseQuery = action.actionParam;
		setOrientation(VERTICAL);
		progressDialog = LoadingProgressDialog.create(activity);

		LinearLayout header = new LinearLayout(activity);
		header.setGravity(Gravity.CENTER_VERTICAL);
		countText = new TextView(activity);
		// A width of 0 with weight 1 lets the count text take the space that is left, which pushes
		// the label and the toggle to the right edge.
		header.addView(countText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView selfLabel = new TextView(activity);
		selfLabel.setText(R.string.comment_self_only);
		header.addView(selfLabel);
		selfToggle = new ImageView(activity);
		selfToggle.setImageResource(R.drawable.comment_self_open);
		selfToggle.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// The dialog is shown before the thread starts, so it is up while the task runs.
				// This listener itself leaves selfOnly unchanged.
				progressDialog.show();
				new Thread(new CommentListLoadTask(WeShopCommentListView.this)).start();
			}
		});
		header.addView(selfToggle);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		listView = new CommentList(activity);
		adapterOptions = new AdapterOptions(listView);
		// The same AdapterOptions serves both as the list's scroll listener and as an argument to
		// the adapter.
		listView.setOnScrollListener(adapterOptions);
		listView.setLoadCallback(this);
		adapter = new CommentListAdapter(this, activity, adapterOptions, items);
		listView.setAdapter(adapter);
		// A height of 0 with weight 1 makes the list fill the space between the header and the
		// send bar.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		sendMessage = new MySendMessage(activity);
		sendMessage.setSendListener(this);
		addView(sendMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		activity.resultListeners.add(new CommentListResultListener(this));
		// This comes last, so every final field a worker may reach through the accessors is
		// already set.
		loadComments(this);
	}

	/** The next page after one that came; the same page again after a failure. */
	public void onLoad() {
		// This stops repeated scroll callbacks from stacking a second request while one is
		// running.
		if (loading) {
			return;
		}
		// For example, after a successful page 2 that is not the last, pageIndex becomes 3 and the
		// refresh runnable is posted. A null page, a failed page or a successful last page all go
		// to the reload branch.
		if (page != null && page.status.success && !listView.isLastPage) {
			pageIndex++;
			handler.post(new CommentListRefreshRunnable(this));
		} else {
			handler.post(new CommentListReloadRunnable(this));
		}
	}

	/** Sends the input as a comment, or as a reply while it holds the reply prefix. */
	public void onSend() {
		// Posting runs on its own thread, so this returns at once.
		new Thread(new CommentPostTask(this)).start();
	}

	public static void loadComments(WeShopCommentListView view) {
		new Thread(new LoadCommentsRunnable(view)).start();
	}

	/** Loads the first page again in place of what is shown. */
	public static void refreshComments(WeShopCommentListView view) {
		// Both fields are set before start(), so the worker thread sees page 1 and the refresh
		// flag.
		view.pageIndex = 1;
		view.refresh = true;
		new Thread(new ReloadCommentsRunnable(view)).start();
	}

	/** Shows the page just loaded, on the UI thread; the list's footer then offers more or goes. */
	public static void updateList(final WeShopCommentListView view) {
		// The two runnables run in order on one handler, so the list contents are updated before
		// refresh is cleared and the footer changes.
		view.handler.post(new UpdateCommentListRunnable(view));
		view.handler.post(new Runnable() {
			public void run() {
				view.refresh = false;
				view.countText.setText(view.activity.getString(R.string.comment_total, view.totalCount));
				// The footer offers more only while the page shown is not the last.
				view.listView.hasMore = !view.listView.isLastPage;
				view.listView.stopLoadMore();
			}
		});
	}

	public static void showError(WeShopCommentListView view, Context context, String message) {
		// The footer's loading state ends before the dialog is shown, so it does not stay spinning
		// behind the message.
		view.listView.stopLoadMore();
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.comment_ok, new DismissDialogClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopCommentListView view) {
		return view.handler;
	}

	public static Dialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static ActionItem getAction(WeShopCommentListView view) {
		return view.action;
	}

	public static String getBaseQuery(WeShopCommentListView view) {
		return view.baseQuery;
	}

	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
		view.selfOnly = selfOnly;
	}

	public static void setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefresh(WeShopCommentListView view) {
		return view.refresh;
	}

	public static int getPageIndex(WeShopCommentListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopCommentListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static void setTotalCount(WeShopCommentListView view, int totalCount) {
		view.totalCount = totalCount;
	}

	/** Keeps a page that came, with the number of pages it tells of. */
	public static void setPageData(WeShopCommentListView view, CommentPage page) {
		view.page = page;
		// page must be non-null, because pageInfo is read at once.
		view.pageCount = page.pageInfo.pageCount;
	}

	public static CommentPage getPage(WeShopCommentListView view) {
		return view.page;
	}

	public static ArrayList getItems(WeShopCommentListView view) {
		return view.items;
	}

	public static BaseListAdapter getAdapter(WeShopCommentListView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopCommentListView view, CommentListAdapter adapter) {
		view.adapter = adapter;
	}

	public static AdapterOptions getAdapterOptions(WeShopCommentListView view) {
		return view.adapterOptions;
	}

	public static CommentList getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static ImageView getSelfToggleButton(WeShopCommentListView view) {
		return view.selfToggle;
	}

	public static EditText getCommentInput(WeShopCommentListView view) {
		return view.sendMessage.getEditText();
	}

	public static InputMethodManager getInputManager(WeShopCommentListView view) {
		return MySendMessage.getInputMethodManager(view.sendMessage);
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyToId(WeShopCommentListView view) {
		return view.replyToId;
	}

	public static void setReplyToId(WeShopCommentListView view, long id) {
		view.replyToId = id;
	}

	public static long getReplyToUserId(WeShopCommentListView view) {
		return view.replyToUserId;
	}

	public static void setReplyToUserId(WeShopCommentListView view, long id) {
		view.replyToUserId = id;
	}
}
