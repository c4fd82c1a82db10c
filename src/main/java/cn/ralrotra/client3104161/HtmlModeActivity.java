/*
 * Displays a web-mode page described by the WebModeInfo and AdvInfo passed in the starting intent.
 * onCreate applies the full-screen and orientation options, inflates the layout and hands loading
 * to an HtmlLoadThread on a new thread. The toolbar buttons, load flags and upload callback are
 * private, and helper classes reach them through the static accessors at the end. Back presses
 * walk the web history before leaving. onActivityResult handles file-chooser results and the codes
 * returned by child pages.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.HtmlLoadThread;
import unnamed.FadeOutTask;
import unnamed.PreferenceStore;
import unnamed.WebModeInfo;

/**
 * 网页模式内容显示
 */
public class HtmlModeActivity extends Activity  {
	private int lastTouchY;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView reloadButton;
	private ImageView stopButton;
	private ImageView menuButton;
	private ImageView homeButton;
	private LinearLayout contentLayout;
	public WebView webView;
	/**
	 * Pending file-chooser callback; onActivityResult clears it after one result, so each request
	 * is answered only once.
	 */
	private ValueCallback uploadCallback;
	private boolean loaded;
	private int contentHeight;
	private PreferenceStore preferences;
	private boolean finished;
	private boolean closing;
	private LinearLayout toolbar;
	/**
	 * A single FadeOutTask instance per activity, exposed through getPendingTask.
	 */
	private Runnable pendingTask = new FadeOutTask(this);
	public String baseUrl;
	public String currentUrl;
	public WebModeInfo webModeInfo;
	public Stack<String> willHistoryStack = new Stack<String>();
	
	/**
	 * Static and replaced by each onCreate, so getReadyLatch returns the latch of the most
	 * recently created instance; each one starts at count 1.
	 */
	private static CountDownLatch readyLatch = new CountDownLatch(1);

	/**
	 * Placed after a hyphen in the title that onResume sets when the page is not full screen.
	 */
	public String titleSuffix = "";

	public Handler uiHandler = new Handler();

	public AdvInfo advInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);

		// With nd_plus "2", ApiClient is initialized here before the startSession call in
		// onResume.
		if(getString(R.string.nd_plus).equals("2")) ApiClient.init(this);
		Intent intent = getIntent();
		
		// webModeInfo is dereferenced right below, so the starting intent must carry it.
		webModeInfo =(WebModeInfo) intent.getSerializableExtra("WebModeInfo");
		advInfo = (AdvInfo) intent.getSerializableExtra("advInfo");
		// Screen height minus 70 pixels: an 800-pixel-tall display gives 730.
		contentHeight = getResources().getDisplayMetrics().heightPixels - 70;
		if (webModeInfo.fullScreen) {
			// requestWindowFeature must run before setContentView below, which is why the window
			// options are applied first.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			// FORCE_NOT_FULLSCREEN keeps the status bar shown even when full screen would
			// otherwise apply.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			setTitle(R.string.not_title);
		}
		
		// Landscape wins when both flags are set; with neither, the requested orientation is left
		// unchanged.
		if (webModeInfo.landscape) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (webModeInfo.portrait) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.webpagemode);
		
		contentLayout = (LinearLayout)findViewById(R.id.webpagemode_content_layout);

		// A fresh latch is installed before the loader thread starts, so that thread finds a latch
		// at count 1.
		readyLatch = new CountDownLatch(1);
		new Thread(new HtmlLoadThread(this)).start();
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.nd_plus).equals("1")) {
			NdAnalytics.onStopSession(this);
		}else if(getString(R.string.nd_plus).equals("2")){
			ApiClient.stopSession(this);
		}
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Same nd_plus choice of analytics backend as onPause: "1" for NdAnalytics, "2" for
			// ApiClient.
			if(getString(R.string.nd_plus).equals("1")) NdAnalytics.onStartSession(this);
			else if(getString(R.string.nd_plus).equals("2")) ApiClient.startSession(this);
			if (webModeInfo.fullScreen) {
				this.requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				// getParent() returns a hosting activity only when this one is embedded in
				// another. The title joins a string resource and titleSuffix with a hyphen and is
				// parsed as HTML. Any exception here, including a missing parent, is swallowed.
				getParent().setTitle(Html.fromHtml(getString(2131165709)+"-"+titleSuffix));
			}
			
		} catch (Exception e) {

		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first steps through the WebView's own history; only at the first page does it
			// notify the app manager and return false, leaving the key unconsumed.
			if (webView.canGoBack()) {
				webView.goBack();
				ret = true;
			} else {
				MyApplication.appManager.onBackExit();
				ret = false;
			}
		}else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) {
			// file chooser result for the page upload
			case 1:
				if (uploadCallback != null) {
					// A cancelled chooser or a result with no data delivers null to the callback.
					Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
					uploadCallback.onReceiveValue(result);
					uploadCallback = null;
				}
				break;
			// result codes sent back by child pages
			case 60234 :
				switch(resultCode) {
					case 1:
						finish();
						break;
					case 2:
						webView.reload();
						break;
					case 8:
						// CLEAR_TOP returns to an existing main, closing everything above it, and
						// passes RELOAD=true.
						Intent intent = new Intent(this, main.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("RELOAD", true);
						startActivity(intent);
						break;
					case 7:
						// SINGLE_TOP with CLEAR_TOP keeps the existing main instance and delivers
						// the intent to it instead of recreating it; no RELOAD extra is sent.
						intent = new Intent(this, main.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						break;
					case 6:
						// Passes result 2 up to whichever activity started this one, then closes.
						setResult(2);
						finish();
						break;
					}
				break;
		}
    }
	/**
	 * These static accessors let code outside the class read and write this instance's private
	 * fields directly; they add no locking or thread switching.
	 */
	public static LinearLayout getToolbar(HtmlModeActivity a) { return a.toolbar; }
	public static void setToolbar(HtmlModeActivity a, LinearLayout v) { a.toolbar = v; }
	public static ImageView getBackButton(HtmlModeActivity a) { return a.backButton; }
	public static void setBackButton(HtmlModeActivity a, ImageView v) { a.backButton = v; }
	public static ImageView getForwardButton(HtmlModeActivity a) { return a.forwardButton; }
	public static void setForwardButton(HtmlModeActivity a, ImageView v) { a.forwardButton = v; }
	public static ImageView getReloadButton(HtmlModeActivity a) { return a.reloadButton; }
	public static void setReloadButton(HtmlModeActivity a, ImageView v) { a.reloadButton = v; }
	public static ImageView getStopButton(HtmlModeActivity a) { return a.stopButton; }
	public static void setStopButton(HtmlModeActivity a, ImageView v) { a.stopButton = v; }
	public static ImageView getHomeButton(HtmlModeActivity a) { return a.homeButton; }
	public static void setHomeButton(HtmlModeActivity a, ImageView v) { a.homeButton = v; }
	public static ImageView getMenuButton(HtmlModeActivity a) { return a.menuButton; }
	public static void setMenuButton(HtmlModeActivity a, ImageView v) { a.menuButton = v; }
	public static int getLastTouchY(HtmlModeActivity a) { return a.lastTouchY; }
	public static void setLastTouchY(HtmlModeActivity a, int y) { a.lastTouchY = y; }
	public static boolean isLoaded(HtmlModeActivity a) { return a.loaded; }
	public static void setLoaded(HtmlModeActivity a, boolean loaded) { a.loaded = loaded; }
	public static boolean isFinished(HtmlModeActivity a) { return a.finished; }
	public static void setFinished(HtmlModeActivity a, boolean finished) { a.finished = finished; }
	public static boolean isClosing(HtmlModeActivity a) { return a.closing; }
	public static void setClosing(HtmlModeActivity a, boolean closing) { a.closing = closing; }
	public static int getContentHeight(HtmlModeActivity a) { return a.contentHeight; }
	public static LinearLayout getContentLayout(HtmlModeActivity a) { return a.contentLayout; }
	public static Runnable getPendingTask(HtmlModeActivity a) { return a.pendingTask; }
	public static ValueCallback getUploadCallback(HtmlModeActivity a) { return a.uploadCallback; }
	public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback) { a.uploadCallback = callback; }
	/**
	 * Returns the current static latch, which belongs to whichever onCreate ran last.
	 */
	public static CountDownLatch getReadyLatch() { return readyLatch; }
}
