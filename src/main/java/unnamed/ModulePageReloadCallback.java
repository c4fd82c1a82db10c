/*
 * Action callback whose refresh only shows the module page's title again. It does not fetch the
 * page.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ModulePageView;

public final class ModulePageReloadCallback implements ActionCallback {
    private ModulePageView view;
    
    public ModulePageReloadCallback(final ModulePageView view) {
        this.view = view;
    }
    
    @Override
    public final void onRefresh() {
        ModulePageView.showTitle(this.view);
    }
}
