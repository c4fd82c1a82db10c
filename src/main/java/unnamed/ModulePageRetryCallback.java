/*
 * Load callback whose onLoad calls the module page view's loadPage, the same as
 * ModulePageRefreshCallback does.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ModulePageView;

public final class ModulePageRetryCallback implements LoadCallback {
    private ModulePageView view;
    
    public ModulePageRetryCallback(final ModulePageView view) {
        this.view = view;
    }
    
    @Override
    public final void onLoad() {
        ModulePageView.loadPage(this.view);
    }
}
