/*
 * Fetches a module page on a worker thread and routes the outcome. Success goes to the view's
 * showLoadedPage, an unsuccessful status to ModulePageStatusPoster, and any exception to
 * ModulePageLoadErrorPoster. Each path dismisses the progress dialog. The view's loading flag
 * turns a second run into a no-op while one is in progress.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ModulePageView;

public final class ModulePageLoader implements Runnable {
    /**
     * Package-visible so the posters and their listeners can reach the view.
     */
    final ModulePageView view;
    
    public ModulePageLoader(final ModulePageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        try {
            // When a load is already in progress, the run ends at once and leaves the progress
            // dialog as it is.
            if (!ModulePageView.isLoading(this.view)) {
                ModulePageView.setLoading(this.view, true);
                ModulePageView.setResult(this.view, ApiClient.loadModulePageAt(ModulePageView.getContext(this.view),
                        ModulePageView.getUrl(this.view), ModulePageView.getParams(this.view)));
                // An unsuccessful status is handed to showResult on the UI handler, the loading
                // flag cleared so that its retry can load again.
                if (!ModulePageView.getPageInfo(this.view).status.success) {
                    ModulePageView.setLoading(this.view, false);
                    ModulePageView.getProgressDialog(this.view).dismiss();
                    ModulePageView.getHandler(this.view).post(new ModulePageStatusPoster(this, ModulePageView.getPageInfo(this.view).status));
                } else {
                    // On success the loading flag stays set here. ModulePageContentUpdater or
                    // ModulePageWebViewClient.onPageFinished clears it.
                    ModulePageView.showLoadedPage(this.view);
                    ModulePageView.getProgressDialog(this.view).dismiss();
                }
            }
        } catch (final Exception e) {
            // Any exception, including one from the status check, clears the flag so a retry can
            // load again.
            e.printStackTrace();
            ModulePageView.setLoading(this.view, false);
            ModulePageView.getProgressDialog(this.view).dismiss();
            ModulePageView.getHandler(this.view).post(new ModulePageLoadErrorPoster(this, e));
        }
    }
}
