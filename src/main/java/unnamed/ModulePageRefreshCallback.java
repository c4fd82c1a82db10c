/*
 * Load callback that reloads the module page by calling the view's loadPage each time onLoad
 * fires.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ModulePageView;

public final class ModulePageRefreshCallback implements LoadCallback {
    private ModulePageView view;
    
    public ModulePageRefreshCallback(final ModulePageView view) {
        this.view = view;
    }
    
    @Override
    public final void onLoad() {
        ModulePageView.loadPage(this.view);
    }
}
