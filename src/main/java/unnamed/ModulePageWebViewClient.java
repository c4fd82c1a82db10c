/*
 * Controls navigation in the module page's WebView. Mailto, geo and tel links go to the system.
 * Other links go through ApiClient.handleUrl, which decides whether the WebView loads them. The
 * client also cancels pages with SSL errors. When a page finishes, it turns image loading back on,
 * shows the WebView, clears the page's loading flag and syncs cookies.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3104161.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    private ModulePageView view;
    
    public ModulePageWebViewClient(final ModulePageView view) {
        this.view = view;
    }
    
    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
    }
    
    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // Cancelling stops the load, so a page with a certificate error is never shown.
        handler.cancel();
    }
    
    @Override
    public final void onPageFinished(final WebView view, final String url) {
        ApiClient.log("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Lifts any image block set before loading, once the page is done.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(WebView.VISIBLE);
        // This is where the HTML path of ModulePageContentUpdater gets its loading flag cleared.
        ModulePageView.setLoading(this.view, false);
        CookieSyncManager.getInstance().sync();
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // true means this client consumed the URL and the WebView does not load it.
        boolean suc = true;
        if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:"))) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ModulePageView.getContext(this.view).startActivity(intent);
        } else {
            final UrlInfo info = ApiClient.handleUrl(ModulePageView.getContext(this.view), url);
            // When handleUrl reports the URL as handled, false is returned and the WebView loads
            // the URL itself.
            if (info.openInWebView) {
                super.shouldOverrideUrlLoading(view, url);
                suc = false;
            } else if (info.type == ActionType.ACTIONGROUP) {
                // value must be a decimal integer, or parseInt throws NumberFormatException out of
                // this callback. For example, value "12" leads to handleUrl with "actionitems:12".
                final int actionGroupId = Integer.parseInt(info.value);
                ApiClient.handleUrl(ModulePageView.getContext(this.view), "actionitems:" + actionGroupId);
            }
        }
        return suc;
    }
}
