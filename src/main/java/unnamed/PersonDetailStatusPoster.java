/*
 * PersonDetailLoader posts this to the detail view's handler on an unsuccessful status. It passes
 * that status and the view's context to showResult on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3104161.view.PersonDetailPageView;

final class PersonDetailStatusPoster implements Runnable {
    private PersonDetailLoader loader;
    
    private StatusResult result;
    
    PersonDetailStatusPoster(final PersonDetailLoader loader, final StatusResult result) {
        this.loader = loader;
        this.result = result;
    }
    
    @Override
    public final void run() {
        this.loader.view.showResult(PersonDetailPageView.getContext(this.loader.view), this.result);
    }
}
