/*
 * ModulePageLoader posts this to the view's handler when a load returns an unsuccessful status. It
 * passes that status and the view's context to showResult on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ModulePageView;

final class ModulePageStatusPoster implements Runnable {
    private ModulePageLoader loader;
    
    private StatusResult status;
    
    ModulePageStatusPoster(final ModulePageLoader loader, final StatusResult status) {
        this.loader = loader;
        this.status = status;
    }
    
    @Override
    public final void run() {
        this.loader.view.showResult(ModulePageView.getContext(this.loader.view), this.status);
    }
}
