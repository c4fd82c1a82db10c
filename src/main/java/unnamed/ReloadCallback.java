/*
 * Answers a load callback by reloading the content view's current WebView page.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class ReloadCallback implements LoadCallback {
    private ContentShowView view;

    public ReloadCallback(final ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onLoad() {
        this.view.webView.reload();
    }
}
