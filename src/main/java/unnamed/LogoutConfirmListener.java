/*
 * Positive-button handler of the logout confirmation. It shows the progress dialog and starts
 * LogoutTask on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.OptionListActivity;

/**
 * 用户退出登录确认事件
 *
 */
final class LogoutConfirmListener
implements android.content.DialogInterface.OnClickListener
{

    LogoutConfirmListener(LogoutOptionClickListener listener)
    {
        owner = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Shown before the thread starts; the success or failure runnable dismisses it later.
        OptionListActivity.getProgressDialog(owner.owner.activity).show();
        new Thread(new LogoutTask(this)).start();
    }

    final LogoutOptionClickListener owner;
}
