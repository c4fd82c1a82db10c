/*
 * LogoutTask posts this when the logout status fails or the request throws. It toasts the
 * logout-failed message, then closes the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.R;

final class LogoutFailureRunnable
implements Runnable
{

    LogoutFailureRunnable(LogoutTask task)
    {
        owner = task;
    }

    public final void run() {
        // The four owner hops lead from the task back through both listeners to the object holding
        // the activity.
        Toast.makeText(
        		owner.owner.owner.owner.activity,
        		owner.owner.owner.owner.activity.getString(R.string.msg_logout_failed),
        		Toast.LENGTH_SHORT
		).show();
        OptionListActivity.getProgressDialog(owner.owner.owner.owner.activity).dismiss();
    }

    final LogoutTask owner;
}
