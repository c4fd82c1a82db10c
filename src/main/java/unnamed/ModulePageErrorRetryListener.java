/*
 * Retry button of the module page load-error dialog. It shows the progress dialog again and reruns
 * the view's loader task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.ModulePageView;

final class ModulePageErrorRetryListener implements DialogInterface.OnClickListener {
    private ModulePageLoadErrorPoster poster;
    
    ModulePageErrorRetryListener(final ModulePageLoadErrorPoster poster) {
        this.poster = poster;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ModulePageView.getProgressDialog(this.poster.loader.view).show();
        // A new thread keeps the load off the UI thread that delivered this click.
        new Thread(ModulePageView.getLoaderTask(this.poster.loader.view)).start();
    }
}
