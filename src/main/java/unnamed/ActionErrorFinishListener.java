/*
 * Handles the error dialog's negative button by finishing the activity that hosts the action view
 * whose load failed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.ActionView;

final class ActionErrorFinishListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;

	ActionErrorFinishListener(ErrorDialogRunnable errorDialog) {
		this.owner = errorDialog;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		ActionView.getActivity(this.owner.owner.view).finish();
	}
}
