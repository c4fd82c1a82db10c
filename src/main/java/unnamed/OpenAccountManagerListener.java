/*
 * Dialog button handler that opens ManageAccountActivity, passing isExtends=true. It starts the
 * screen from the activity reached through the accounts option listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3104161.ManageAccountActivity;

/**
 * 打开账号管理界面
 */
final class OpenAccountManagerListener
implements android.content.DialogInterface.OnClickListener
{
    OpenAccountManagerListener(AccountsOptionClickListener listener)
    {
    	owner = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.owner.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
    }

    final AccountsOptionClickListener owner;
}
