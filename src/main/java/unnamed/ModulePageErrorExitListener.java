/*
 * Exit button of the module page load-error dialog. It finishes the activity behind the page view,
 * reached through the poster, its loader and that loader's view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.ModulePageView;

final class ModulePageErrorExitListener implements DialogInterface.OnClickListener {
    private ModulePageLoadErrorPoster poster;
    
    ModulePageErrorExitListener(final ModulePageLoadErrorPoster poster) {
        this.poster = poster;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ModulePageView.getContext(this.poster.loader.view).finish();
    }
}
