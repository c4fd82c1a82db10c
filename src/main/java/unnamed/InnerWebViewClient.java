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

/**
 * Web client for InnerWebView that keeps its back history, handles load errors and routes URLs.
 */
public final class InnerWebViewClient extends WebViewClient {
    final InnerWebView webView;
    public InnerWebViewClient(final InnerWebView view) {
        this.webView = view;
    }

    @Override
    public final void onReceivedError(WebView paramAnonymousWebView, final int paramAnonymousInt, String paramAnonymousString1, String paramAnonymousString2) {
        // Error handling is posted to the view's handler so the UI work runs on that handler's
        // thread.
        this.webView.mHandler.post(new ReceivedErrorRunnable(this, paramAnonymousString1));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView paramAnonymousWebView, SslErrorHandler paramAnonymousSslErrorHandler, SslError paramAnonymousSslError) {
        // Every SSL error cancels the load; no certificate is ever accepted.
        paramAnonymousSslErrorHandler.cancel();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView paramAnonymousWebView, String paramAnonymousString, boolean paramAnonymousBoolean) {
        // Jump.aspx URLs under the configured base URL are left out of the back history; every
        // other URL is pushed.
        if ((paramAnonymousString.indexOf("Jump.aspx?") < 0) || (!paramAnonymousString.startsWith(AppConfig.getBaseUrl(paramAnonymousWebView.getContext(), "")))) {
            this.webView.historyback.push(new HistoryEntry(paramAnonymousString, false, true));
        }
    }

    @Override
    public final void onPageFinished(WebView paramAnonymousWebView, String paramAnonymousString) {
        // Images blocked while loading data are unblocked once the page finishes.
        paramAnonymousWebView.getSettings().setBlockNetworkImage(false);
        this.webView.OrgTitle = paramAnonymousWebView.getTitle();
        if (this.webView.OrgTitle == null) {
            // A null title becomes "" so later code can read OrgTitle without a null check.
            this.webView.OrgTitle = "";
        }
        this.webView.mHandler.post(new PageFinishedRunnable(this));
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(paramAnonymousWebView, paramAnonymousString);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, String paramAnonymousString) {
        boolean bool1=true;

        UrlInfo localUrlInfo = ApiClient.handleUrl(this.webView.context, paramAnonymousString);
        // Redirect links of this host go to the com.taobao.taobao app when it is installed and are
        // otherwise dropped; either way the WebView does not handle them.
        if (paramAnonymousString.startsWith("http://redirect.simba.taobao.com")) {
            Uri localUri = Uri.parse(paramAnonymousString);
            Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
            List localList = this.webView.context.getPackageManager().queryIntentActivities(localIntent, 0);
            for (int i=0; i < localList.size(); i++){
                ResolveInfo localResolveInfo = (ResolveInfo)localList.get(i);
                if (localResolveInfo.activityInfo.packageName.equals("com.taobao.taobao")){
                    localIntent.setPackage(localResolveInfo.activityInfo.packageName);
                    this.webView.context.startActivity(localIntent);
                    return true;
                }
            }
            return true;
        }

        // Only web links return false and load in the WebView; other schemes are consumed here.
        if (localUrlInfo.openInWebView){
            super.shouldOverrideUrlLoading(paramAnonymousWebView, paramAnonymousString);
            bool1=false;
        } else{
            if (localUrlInfo.type == ActionType.ACTIONGROUP) {
                // For action groups, actionValue must be an integer or parseInt throws
                // NumberFormatException.
                int j = Integer.parseInt(localUrlInfo.value);
                ApiClient.handleUrl(this.webView.context, "actionitems:" + j);
            }
        }
        return bool1;
    }
}
