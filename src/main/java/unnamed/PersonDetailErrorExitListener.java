/*
 * Close button of the person detail load-error dialog. It finishes the activity behind the detail
 * view, reached through the poster, its loader and that loader's view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.PersonDetailPageView;

final class PersonDetailErrorExitListener implements DialogInterface.OnClickListener {
    private PersonDetailLoadErrorPoster poster;
    
    PersonDetailErrorExitListener(final PersonDetailLoadErrorPoster poster) {
        this.poster = poster;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        PersonDetailPageView.getContext(this.poster.loader.view).finish();
    }
}
