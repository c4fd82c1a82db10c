package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Stack;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.ContentActionDialogClickListener;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuBinder;
import unnamed.ContentShowWebViewClient;
import unnamed.ForwardClickListener;
import unnamed.ItemInfo;
import unnamed.ShareClickListener;
import unnamed.LoadContentRunnable;
import unnamed.LoadingProgressDialog;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenInBrowserMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ShowDialogRunnable;
import unnamed.ShowImageMenuListener;
import unnamed.StatusResult;
import unnamed.TextSizeMenuListener;
import unnamed.ToolbarTouchListener;

/**
 * The article reader: the server's text of an article (optimised for reading unless that is
 * turned off), one page after the other, with its own history of the links followed. Its menu
 * switches night mode, optimising, images and the text size, kept in the "htmlshow" preferences,
 * and opens the page in the browser.
 */
public class ContentShowView extends RelativeLayout {
	/**
	 * The article reader: the server's text of an article, one page after another. It keeps its
	 * own history of links followed. Its menu settings are kept in the "htmlshow" preferences.
	 */
	public BaseActivity context;
	/**
	 * Every address opened, newest on top. The top is the address being shown.
	 */
	public Stack<String> historyback = new Stack<String>();
	public ContentShowInfo contentshowInfo;
	public Menu mMenu;
	public View menu;
	public Dialog dialog;
	public String OrgURL = "";
	public String webUrl;
	public String url = "";
	public String NavID = "";
	/**
	 * refresh() sets it to "1", and nothing in this class sets it back.
	 */
	public String Refresh = "0";
	/**
	 * Counts from 1, and forward moves it up to contentshowInfo.pageCount.
	 */
	public int CurrentPage = 1;
	public int screenwidth;
	public int screenHeight;
	public int webviewtool_y;
	public boolean loading;
	public boolean NightMode;
	public boolean canscroll;
	public boolean change;
	/**
	 * The text of the pages loaded so far, which getHtml wraps.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences prefs;
	public ItemInfo itemInfo;
	public ProgressDialog progressDialog;
	public Handler mHandler = new Handler();
	public Runnable loadContent = new LoadContentRunnable(this);
	public WebView webView;

	public ContentShowView(BaseActivity activity, ActionItem item) {
		super(activity);
		context = activity;
		prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		progressDialog = LoadingProgressDialog.create(activity);
		inflate(activity, R.layout.contentshow, this);
		webView = (WebView) findViewById(R.id.contentshow_web);
		webView.setWebViewClient(new ContentShowWebViewClient(this));
		findViewById(R.id.contentshow_toolbar).setOnTouchListener(new ToolbarTouchListener(this));
		findViewById(R.id.contentshow_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.contentshow_forward).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.contentshow_refresh).setOnClickListener(new RefreshClickListener(this));
		menu = findViewById(R.id.contentshow_menu);
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				context.openOptionsMenu();
			}
		});
		// The activity builds its options menu through this binder.
		activity.menuBinder = new ContentShowMenuBinder(this);
		itemInfo = new ItemInfo(item.sourceId, item.title, "");
		findViewById(R.id.contentshow_share).setOnClickListener(new ShareClickListener(this, item, itemInfo));
		OrgURL = item.actionParam;
		NavID = String.valueOf(item.actionId);
		open(OrgURL);
	}

	/** Opens an address in the reader, as the newest page of its history. */
	public void open(String address) {
		url = address;
		// Pushed before the load, so the history always includes the page being shown.
		historyback.push(address);
		load(1);
	}

	private void load(int page) {
		// While a load runs, the call does nothing. open and back have already changed url and the
		// history by then.
		if (!loading) {
			CurrentPage = page;
			progressDialog.show();
			new Thread(loadContent).start();
		}
	}

	public void back() {
		// Pops the current page and shows the one below it. This needs at least two entries, since
		// peek on an empty Stack throws EmptyStackException.
		historyback.pop();
		url = historyback.peek();
		load(1);
	}

	/** Adds the article's next page, when it has one. */
	public void forward() {
		// contentshowInfo is null until the first page arrives, and until then forward does
		// nothing.
		if (contentshowInfo != null && CurrentPage < contentshowInfo.pageCount) {
			load(CurrentPage + 1);
		}
	}

	/** Loads the article again from the server, past any copy kept. */
	public void refresh() {
		Refresh = "1";
		load(1);
	}

	/** The reader's menu; optimising and the browser only for an article with a web address. */
	public void reloadMenu(boolean hasUrl) {
		if (mMenu == null) {
			return;
		}
		// Cleared and rebuilt each time, so the labels follow the current preferences. The item
		// ids and order run from 1 to 6.
		mMenu.clear();
		mMenu.add(0, 1, 1, prefs.getBoolean("NightMode", false) ? R.string.menus_night_mode : R.string.menus_day_mode)
				.setOnMenuItemClickListener(new NightModeMenuListener(this));
		if (hasUrl) {
			// NoOptimize 0, the default, means optimising is on.
			mMenu.add(0, 2, 2, prefs.getInt("NoOptimize", 0) == 0 ? R.string.menus_disable_optimize : R.string.menus_enable_optimize)
					.setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
		}
		// ShowImg defaults to 1.
		mMenu.add(0, 3, 3, prefs.getInt("ShowImg", 1) == 0 ? R.string.menus_hide_img : R.string.menus_show_img)
				.setOnMenuItemClickListener(new ShowImageMenuListener(this));
		mMenu.add(0, 4, 4, R.string.txtsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		if (hasUrl) {
			mMenu.add(0, 5, 5, R.string.menus_open_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		}
		mMenu.add(0, 6, 6, R.string.menus_close).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/** The pages loaded so far, in the text size and colours chosen, images hidden when so set. */
	public String getHtml() {
		int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		// TextAppearance_Small, the default, gives 16 px. Medium gives 19 px. Any other value
		// gives 23 px.
		int px = size == android.R.style.TextAppearance_Small ? 16 : size == android.R.style.TextAppearance_Medium ? 19 : 23;
		// Colours come from the NightMode field, not the preference. ShowImg 0 hides images;
		// otherwise an image is no wider than the page.
		return "<html><head><meta charset=\"utf-8\"/><style>body{font-size:" + px + "px;"
				+ (NightMode ? "background:#1e1e1e;color:#a8a8a8" : "background:#ffffff;color:#222222") + "}"
				+ (prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "img{max-width:100%}")
				+ "</style></head><body>" + webcontent + "</body></html>";
	}

	/** Offers the actions a failed status names, and to try again unless it forbids that. */
	public void GetActionDialog(Context ctx, StatusResult status) {
		ArrayList<CharSequence> titles = new ArrayList<CharSequence>();
		for (ActionItem action : status.actions) {
			titles.add(action.title);
		}
		if (!status.retryDisabled) {
			titles.add(ctx.getString(R.string.alert_dialog_retry));
		}
		// Same order as the dialog: the status's actions first, then the retry item last when it
		// is allowed.
		CharSequence[] items = titles.toArray(new CharSequence[0]);
		// Posted through mHandler so this may be called from a loader thread.
		mHandler.post(new ShowDialogRunnable(this, new AlertDialog.Builder(ctx).setTitle(status.message)
				.setItems(items, new ContentActionDialogClickListener(this, status, ctx, items))));
	}
}
