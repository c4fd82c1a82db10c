/*
 * Retry button of the person detail load-error dialog. It reruns the view's loader on a new thread
 * and shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailLoadErrorPoster poster;
    
    PersonDetailErrorRetryListener(final PersonDetailLoadErrorPoster poster) {
        this.poster = poster;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        new Thread(PersonDetailPageView.getLoader(this.poster.loader.view)).start();
        PersonDetailPageView.getProgressDialog(this.poster.loader.view).show();
    }
}
