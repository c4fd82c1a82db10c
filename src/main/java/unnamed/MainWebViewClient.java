/*
 * Web view client for the main page. It logs navigation and cancels loads that hit SSL errors.
 * When a page finishes, it re-enables images, swaps the loading widgets for the content widgets,
 * marks the page loaded and syncs cookies. Each navigation is first classified by
 * ApiClient.handleUrl: action and action-group links open natively from the activity's
 * configuration, and other links stay in the web view only when flagged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3104161.main;

public final class MainWebViewClient extends WebViewClient {
	private main activity;

	public MainWebViewClient(main activity) {
		this.activity = activity;
	}

	public final void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		ApiClient.log("ZhuiDebug","onPageStarted:"+url);
	}

	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Cancelling the handler stops the page load rather than proceeding past the certificate
		// error.
		handler.cancel();
	}

	public final void onPageFinished(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		activity.findViewById(2131362066).setVisibility(View.GONE);
		activity.findViewById(2131362073).setVisibility(View.GONE);
		activity.findViewById(2131362070).setVisibility(View.VISIBLE);
		activity.findViewById(2131362072).setVisibility(View.VISIBLE);
		main.setPageLoaded(true);
		main.setLoading(this.activity, false);
		CookieSyncManager.getInstance().sync();
	}
	
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean retValue=false;
		ApiClient.log("ZhuiDebug","shouldOverrideUrlLoading:"+url);
		UrlInfo info = ApiClient.handleUrl(activity, url);

		if (info.type == ActionType.ACTION) {
			// The link value is an index into the configured actions. An index at or beyond the
			// list size is ignored but still consumes the link, and a non-numeric value throws
			// NumberFormatException.
			if (main.getConfig(activity).actions.size() > Integer.parseInt(info.value)) {
				ActionItem item = main.getConfig(activity).actions.get(Integer.parseInt(info.value));
				ActionLauncher.launch(activity, item,null);
			}
			retValue=true;
		} else if (info.type == ActionType.ACTIONGROUP) {
			// Here the value is a group id, not an index. Every group with that id is launched in
			// turn, multi-item groups with an InnerItem and single-item groups alone. If none
			// matches, the id goes back to handleUrl as an actionitems: link.
			int gid = Integer.parseInt(info.value);
			boolean found = false;
			for (int i = 0; i < main.getConfig(activity).groups.size(); i++) {
				if (main.getConfig(activity).groups.get(i).id == gid) {
					found = true;

					if ((main.getConfig(activity).groups.get(i).items.size() > 1)) {
						InnerItem innerItem=new InnerItem(true,main.getConfig(activity).groups.get(i),null);
						ActionItem item = main.getConfig(activity).groups.get(i).items.get(0);
						ActionLauncher.launch(activity, item,innerItem);
					} else if ((main.getConfig(activity).groups.get(i).items.size() == 1)) {
						ActionItem item = main.getConfig(activity).groups.get(i).items.get(0);
						ActionLauncher.launch(activity, item,null);
					}
				}
			}

			if (!found) {
				ApiClient.handleUrl(activity, "actionitems:" + gid);
			}
			retValue = true;
		} else {
			// Returning false lets the web view load the URL itself, while true consumes it
			// without loading.
			if (info.openInWebView) {
				super.shouldOverrideUrlLoading(view, url);
			} else {
				retValue=true;
			}
		}
		
		return retValue;
	}
}
