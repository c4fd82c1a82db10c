/*
 * Load callback whose onLoad asks the detail view to load its page again, passing the view's
 * context.
 */
package unnamed;

import cn.ralrotra.client3104161.view.PersonDetailPageView;

public final class PersonDetailRetryCallback implements LoadCallback {
    private PersonDetailPageView view;
    
    public PersonDetailRetryCallback(final PersonDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onLoad() {
        PersonDetailPageView.loadPage(this.view, PersonDetailPageView.getContext(this.view));
    }
}
