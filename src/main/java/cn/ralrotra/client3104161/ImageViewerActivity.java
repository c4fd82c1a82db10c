/*
 * Shows the image named by "SourceID" full size: onCreate configures a zoomable web view, builds a
 * two-item action grid and wires the close and tap listeners. It then starts ImageDownloadTask
 * with the source ID, which the task or other listeners can read back through getSourceId.
 * Controller wraps the bar so listeners can show it or toggle it.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ImageDownloadTask;
import unnamed.ImageListAdapter;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerClickListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;

/**
 * Shows the image of the extra "SourceID" full size in a web view, where it can be zoomed, with a
 * bar to go home or load it again.
 */
public class ImageViewerActivity extends Activity {
	public WebView webView;
	public Controller controller;
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);
		setContentView(R.layout.image_viewer);
		sourceId = getIntent().getStringExtra("SourceID");
		// The bar is wrapped before any listener that may show or toggle it is created.
		controller = new Controller(findViewById(R.id.imageviewer_bar));

		webView = (WebView) findViewById(R.id.imageviewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		// A wide viewport with overview mode makes the image fit the screen width when it first
		// loads; built-in zoom then lets the user enlarge it.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setWebViewClient(new ImageViewerWebClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));

		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// Each grid entry is an ActionItem carrying only its type, 100 or 105.
		items.add(action(100));
		items.add(action(105));
		GridView actions = (GridView) findViewById(R.id.imageviewer_actions);
		actions.setAdapter(new ImageListAdapter(this, this, items));
		actions.setOnTouchListener(new ImageViewerTouchListener(this));
		findViewById(R.id.imageviewer_root).setOnClickListener(new ImageViewerClickListener(this));
		findViewById(R.id.imageviewer_close).setOnClickListener(new CloseClickListener(this));

		// Started last, once the web view and its clients are set up to receive the result.
		new ImageDownloadTask(this, sourceId).execute();
	}

	private static ActionItem action(int type) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		return item;
	}

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}

	/** The bar over the image. */
	public static final class Controller {
		private final View bar;

		Controller(View bar) {
			this.bar = bar;
		}

		public void show() {
			bar.setVisibility(View.VISIBLE);
		}

		public void toggle() {
			// Flips between VISIBLE and GONE; from INVISIBLE it goes to VISIBLE.
			bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
