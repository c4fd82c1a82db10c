/*
 * Drives the inner web view's page lifecycle. It records visited URLs in the view's history stack
 * and posts error and page-finished work to the view's handler. It also decides, per URL, whether
 * WebView loads the page or the app handles it through ApiClient. SSL errors cancel the load.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3104161.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {
    final InnerWebView webView;
    public InnerWebViewClient(final InnerWebView view) {
        this.webView = view;
    }

    @Override
    public final void onReceivedError(WebView view, final int errorCode, String description, String failingUrl) {
        // Posting moves the error handling onto the handler's thread, carrying the description.
        this.webView.mHandler.post(new ReceivedErrorRunnable(this, description));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // A URL is left out of history only when it both contains Jump.aspx? and starts with the
        // configured base URL. A Jump.aspx? URL on another host is still recorded.
        if ((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(AppConfig.getBaseUrl(view.getContext(), "")))) {
            this.webView.historyback.push(new HistoryEntry(url, false, true));
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Turns network images back on, since LoadDataRunnable blocks them before loading HTML.
        view.getSettings().setBlockNetworkImage(false);
        this.webView.OrgTitle = view.getTitle();
        // A page without a title stores an empty string, so OrgTitle is never null after this.
        if (this.webView.OrgTitle == null) {
            this.webView.OrgTitle = "";
        }
        this.webView.mHandler.post(new PageFinishedRunnable(this));
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean overridden=true;

        // ApiClient.handleUrl runs for every URL, including the redirect case below.
        UrlInfo urlInfo = ApiClient.handleUrl(this.webView.context, url);
        // URLs from this redirect host never load in the WebView. They open in the one named
        // package if it resolves the intent, and are otherwise dropped.
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            List activities = this.webView.context.getPackageManager().queryIntentActivities(intent, 0);
            for (int i=0; i < activities.size(); i++){
                ResolveInfo resolveInfo = (ResolveInfo)activities.get(i);
                if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao")){
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                    this.webView.context.startActivity(intent);
                    return true;
                }
            }
            return true;
        }

        if (urlInfo.openInWebView){
            super.shouldOverrideUrlLoading(view, url);
            overridden=false;
        } else{
            if (urlInfo.type == ActionType.ACTIONGROUP) {
                // parseInt throws NumberFormatException if the group value is not a decimal
                // integer.
                int groupId = Integer.parseInt(urlInfo.value);
                ApiClient.handleUrl(this.webView.context, "actionitems:" + groupId);
            }
        }
        return overridden;
    }
}
