/*
 * Forwards RESULT_OK activity results to an ActionView, or parks them on the view until its form
 * is built. ActionViewBuilder replays a parked result once it marks the view ready. Results with
 * any other code are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client3104161.view.ActionView;

public final class ActionViewActivityResultHandler implements ActivityResultListener
{

    public ActionViewActivityResultHandler(ActionView view)
    {
        this.view = view;
    }

    private ActionView view;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            // Only one result is parked, so a second result before the view is ready overwrites
            // the first.
            if (ActionView.isReady(view) == false)
            {
            	ActionView.setPendingRequestCode(view, requestCode);
            	ActionView.setPendingResultCode(view, resultCode);
                ActionView.setPendingData(view, data);
                ActionView.setResultPending(view, Boolean.valueOf(true));
            }
            else
            {
            	ActionView.setResultPending(view, Boolean.valueOf(false));
                view.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
