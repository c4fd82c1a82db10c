/*
 * Posted to the view's handler when ModulePageLoader fails. It shows an error dialog with the
 * exception message, a retry button and an exit button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ModulePageView;

final class ModulePageLoadErrorPoster implements Runnable {
    /**
     * Package-visible so the two button listeners can reach the loader's view.
     */
    final ModulePageLoader loader;
    
    private Exception e;
    
    ModulePageLoadErrorPoster(final ModulePageLoader loader, final Exception e) {
        this.loader = loader;
        this.e = e;
    }
    
    @Override
    public final void run() {
        // A dialog must be shown on the UI thread, which is why the loader posts this Runnable
        // instead of showing the dialog from its worker thread.
        new AlertDialog.Builder(ModulePageView.getContext(this.loader.view)).setIcon(R.drawable.weshop_alert_dialog_icon)
                .setTitle(R.string.alert_dialog_title).setMessage(e.getMessage()).setPositiveButton(
                        R.string.alert_dialog_retry, new ModulePageErrorRetryListener(this)).setNegativeButton(
                        R.string.alert_dialog_exit, new ModulePageErrorExitListener(this)).show();
    }
}
