/*
 * Puts the view's generated HTML into its WebView as UTF-8 text/html with an empty base URL.
 * Network image loading is blocked before the load starts, and stays blocked until something turns
 * that setting off again.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class LoadDataRunnable implements Runnable {
    private ContentShowView view;

    public LoadDataRunnable(final ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            this.view.webView.getSettings().setBlockNetworkImage(true);
            ApiClient.log("ZhuiDebug", "ReadyLoadData");
            this.view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html", "utf-8", "");
            ApiClient.log("ZhuiDebug", "StartLoadData");
        } catch (Exception e) {
        }
    }
}
