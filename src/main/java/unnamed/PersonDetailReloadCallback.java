/*
 * Action callback that applies the last loaded result to the hosting activity again through
 * applyResult, without fetching.
 */
package unnamed;

import cn.ralrotra.client3104161.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements ActionCallback {
    private PersonDetailPageView view;
    
    public PersonDetailReloadCallback(final PersonDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onRefresh() {
        PersonDetailPageView.getContext(this.view).applyResult(PersonDetailPageView.getResult(this.view));
    }
}
