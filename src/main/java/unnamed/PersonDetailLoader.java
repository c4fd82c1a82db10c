/*
 * Loads a person detail page's HTML on a worker thread and routes the result. Success passes the
 * detail data to showPage, an unsuccessful status goes to PersonDetailStatusPoster, and an
 * exception goes to PersonDetailLoadErrorPoster. Every path that starts a load clears the view's
 * loading flag and dismisses the progress dialog, so a later retry can run. A run that finds a
 * load already in progress does nothing.
 */
package unnamed;

import cn.ralrotra.client3104161.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable {
    /**
     * Package-visible so the posters can reach the view.
     */
    final PersonDetailPageView view;
    
    public PersonDetailLoader(final PersonDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        if (!PersonDetailPageView.isLoading(this.view)) {
            PersonDetailPageView.setLoading(this.view, true);
            ApiClient.log("ZhuiDebug", "StartLoadingHtml");
            try {
                // URL, title and id come from the view's stored parameters. The whole parameter
                // object is also passed as the second-to-last argument.
                PersonDetailPageView.setResult(this.view, ApiClient.loadHtml(PersonDetailPageView.getContext(this.view),
                        PersonDetailPageView.getParams(this.view).url, PersonDetailPageView.getParams(this.view).title,
                        "", PersonDetailPageView.getParams(this.view).id, 1, 0, "", "", 200,
                        PersonDetailPageView.getParams(this.view), true));
                ApiClient.log("ZhuiDebug", "EndLoadingHtml");
                // An unsuccessful status goes to showResult on the handler, and the loading flag
                // is cleared so that a retry can load again.
                if (!PersonDetailPageView.getResult(this.view).status.success) {
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                    PersonDetailPageView.getHandler(this.view).post(new PersonDetailStatusPoster(this, PersonDetailPageView.getResult(this.view).status));
                } else {
                    // On success the page is posted to the UI thread, then the flag is cleared and
                    // the progress dialog dismissed.
                    PersonDetailPageView.showPage(this.view, PersonDetailPageView.getContext(this.view),
                            PersonDetailPageView.getResult(this.view).detail.data);
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                }
            } catch (final Exception e) {
                // Exceptions from loadHtml and from showPage both end here, so a failure while
                // showing the page is also reported as a load error.
                e.printStackTrace();
                PersonDetailPageView.setLoading(this.view, false);
                PersonDetailPageView.getProgressDialog(this.view).dismiss();
                PersonDetailPageView.getHandler(this.view).post(new PersonDetailLoadErrorPoster(this, e));
            }
        }
    }
}
