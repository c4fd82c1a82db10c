/*
 * Posted to the detail view's handler when PersonDetailLoader fails. It shows an error dialog with
 * the exception message, a retry button and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.PersonDetailPageView;

final class PersonDetailLoadErrorPoster implements Runnable {
    /**
     * Package-visible so both button listeners can reach the loader's view.
     */
    final PersonDetailLoader loader;
    
    private Exception e;
    
    PersonDetailLoadErrorPoster(final PersonDetailLoader loader, final Exception e) {
        this.loader = loader;
        this.e = e;
    }
    
    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(PersonDetailPageView.getContext(this.loader.view)).setIcon(
                    R.drawable.weshop_alert_dialog_icon).setTitle(R.string.alert_dialog_title).setMessage(
                    this.e.getMessage()).setPositiveButton(R.string.alert_dialog_retry,
                    new PersonDetailErrorRetryListener(this)).setNegativeButton(R.string.alert_dialog_close,
                    new PersonDetailErrorExitListener(this)).show();
        } catch (final Exception ex) {
            // Any failure while building or showing the dialog is printed and swallowed, so it
            // does not propagate out of the posted Runnable.
            ex.printStackTrace();
        }
    }
}
