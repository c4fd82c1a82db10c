/*
 * Shows a loaded module page in one of two modes. When the page carries HTML, it hides the native
 * content view and renders the HTML in the WebView. Otherwise it shows the native content, applies
 * the background color and image, and fills the content through the view's updater. The title is
 * shown in both cases.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import cn.ralrotra.client3104161.view.ModulePageView;

public final class ModulePageContentUpdater implements Runnable {
    private ModulePageView view;
    
    public ModulePageContentUpdater(final ModulePageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        // html must be non-null. Only a non-empty value goes to the WebView.
        if (!ModulePageView.getPageInfo(this.view).html.equals("")) {
            ModulePageView.getContentView(this.view).setVisibility(View.GONE);
            ModulePageView.getWebView(this.view).setVisibility(WebView.VISIBLE);
            // This branch leaves the loading flag set. ModulePageWebViewClient.onPageFinished
            // clears it when the WebView finishes the page.
            ModulePageView.getWebView(this.view)
                    .loadDataWithBaseURL(
                            AppConfig.getBaseUrl(ModulePageView.getContext(this.view), ""),
                            ModulePageView.getPageInfo(this.view).html, "text/html", "utf-8", "");
        } else {
            ModulePageView.getWebView(this.view).setVisibility(WebView.GONE);
            ModulePageView.getContentView(this.view).setVisibility(View.VISIBLE);
            // A color of 0 counts as unset, so a fully transparent color cannot be applied this
            // way.
            if (ModulePageView.getPageInfo(this.view).bgColor != 0) {
                ModulePageView.getContentView(this.view).setBackgroundColor(
                        ModulePageView.getPageInfo(this.view).bgColor);
            }
            // A null or an empty URL both skip the image load.
            if ((ModulePageView.getPageInfo(this.view).imageUrl != null)
                    && (!ModulePageView.getPageInfo(this.view).imageUrl.equals(""))) {
                new ImageLoadTask(ModulePageView.getContext(this.view), ModulePageView.getContentView(this.view),
                        ModulePageView.getPageInfo(this.view).imageUrl).execute();
            }
            ModulePageView.getUpdater(this.view).update(ModulePageView.getPageInfo(this.view),
                    ModulePageView.getContext(this.view));
            // On the native path the flag is cleared here, right after the content is filled.
            ModulePageView.setLoading(this.view, false);
        }
        ModulePageView.showTitle(this.view);
    }
}
