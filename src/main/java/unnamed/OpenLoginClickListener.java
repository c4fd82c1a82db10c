/*
 * Dialog button handler that starts LoginActivity with the extra isExtends set to true. It then
 * finishes the current activity, so that activity is gone when the user comes back.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3104161.LoginActivity;

final class OpenLoginClickListener implements DialogInterface.OnClickListener {
	private LogoutDialogListener parent;

	OpenLoginClickListener(LogoutDialogListener parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		Intent intent = new Intent();
		intent.setClass(parent.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		parent.owner.activity.startActivity(intent);
		parent.owner.activity.finish();
	}
}
