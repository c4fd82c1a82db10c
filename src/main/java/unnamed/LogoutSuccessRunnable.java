package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.R;

final class LogoutSuccessRunnable
implements Runnable
{

    LogoutSuccessRunnable(LogoutTask task)
    {
        owner = task;
    }

    /**
     * Runs on the UI thread after a successful logout. It ends the session here as 用户信息 → 注销
     * does and returns result code 10099 to the caller.
     */
    public final void run() {
        LocalLogoutConfirmListener.logOut(owner.owner.owner.owner.activity);
        Intent data = new Intent();
        data.putExtra("isFromUserInfo", owner.owner.owner.owner.activity.fromUserInfo);
        owner.owner.owner.owner.activity.setResult(10099, data);
        Toast.makeText(
        	owner.owner.owner.owner.activity,
        	owner.owner.owner.owner.activity.getString(R.string.msg_logout),
        	Toast.LENGTH_SHORT
        	).show();
        // The activity is finished first and the progress dialog is dismissed afterwards.
        owner.owner.owner.owner.activity.finish();
        OptionListActivity.getProgressDialog(owner.owner.owner.owner.activity).dismiss();
    }

    final LogoutTask owner;
}
