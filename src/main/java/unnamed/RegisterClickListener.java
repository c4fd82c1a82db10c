/*
 * Dialog button handler that starts RegActivity with the extra isExtends set to true and finishes
 * the current activity, just as OpenLoginClickListener does for LoginActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3104161.RegActivity;

final class RegisterClickListener implements DialogInterface.OnClickListener {
	private LogoutDialogListener parent;

	RegisterClickListener(LogoutDialogListener parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		Intent intent = new Intent();
		intent.setClass(parent.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		parent.owner.activity.startActivity(intent);
		parent.owner.activity.finish();
	}
}
