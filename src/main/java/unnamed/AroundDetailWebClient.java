/*
 * Watches a shop detail page's WebView. Load errors become a toast posted to the view's UI
 * handler, SSL errors cancel the load, and a finished page unblocks network images and syncs
 * cookies. Each link is first passed to ApiClient.handleUrl, and links to the Taobao redirect host
 * are also sent to the Taobao app when it is installed.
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

import cn.ralrotra.client3104161.view.WeShopAroundDetailView;

/**
 * 商家详情Web视图监控，通过shouldOverrideUrlLoading方法拦截url跳转
 * 
 */
public final class AroundDetailWebClient extends WebViewClient {

    /**
     * 详情视图
     */
    final WeShopAroundDetailView detailView;

    public AroundDetailWebClient(WeShopAroundDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WeShopAroundDetailView.getUiHandler(detailView).post(new WebErrorToastRunnable(this, description));
    }
    
    @TargetApi(8)
	@Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling makes the WebView stop loading a page with a certificate error instead of
		// going on.
		handler.cancel();
	}
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        // Flushes cookies from memory to persistent storage.
        CookieSyncManager.getInstance().sync();

        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // handleUrl runs for every link, Taobao ones included, before the checks below read its
        // result.
        UrlInfo urlInfo = ApiClient.handleUrl(WeShopAroundDetailView.getActivity(detailView), url);
        boolean ret = true;

        if (url.startsWith("http://redirect.simba.taobao.com")) {
            // 淘宝跳转链接，交由淘宝客户端打开
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            for (ResolveInfo resolveInfo : WeShopAroundDetailView.getActivity(detailView).getPackageManager().queryIntentActivities(intent, 0)) {
                if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
                    // 关联包名
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                    WeShopAroundDetailView.getActivity(detailView).startActivity(intent);
                    break;
                }
            }
            // Returning false lets the WebView load the link itself as well, whether or not the
            // Taobao app was found.
            return false;
        } else {
            if (urlInfo.openInWebView) {
                super.shouldOverrideUrlLoading(view, url);
                ret = false;
            } else {
                if (urlInfo.type == ActionType.ACTIONGROUP) {
                    // The value must be a decimal number: for example "3" is dispatched again as
                    // "actionitems:3", and a non-number throws NumberFormatException.
                    int actionItemIndex = Integer.parseInt(urlInfo.value);
                    
                    ApiClient.handleUrl(WeShopAroundDetailView.getActivity(detailView), "actionitems:" + actionItemIndex);
                }
            }
        }
        // True tells the WebView not to load the link, since the app handled it.
        return ret;
    }
}
