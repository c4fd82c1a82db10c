/*
 * Maps a tap in a status-result list dialog to an action. An index below the action count launches
 * that action. The next index reloads the page unless retry is disabled. Any other index does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
    private ModulePageView view;
    
    private StatusResult result;
    
    private Context context;
    
    private CharSequence[] items;
    
    public ModulePageItemClickListener(final ModulePageView view, final StatusResult result, final Context context,
            final CharSequence[] items) {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // With two actions, which 0 and 1 launch actions, which 2 reloads, and which 3 falls
        // through.
        if (which < result.actions.size()) {
            ActionLauncher.launch(this.context, result.actions.get(which), null);
        } else if ((which == result.actions.size())
                && (!result.retryDisabled)) {
            // The reload runs the page's loader task on its own thread.
            new Thread(ModulePageView.getLoaderTask(this.view)).start();
        } else {
            final CharSequence[] temp = this.items;
        }
    }
}
