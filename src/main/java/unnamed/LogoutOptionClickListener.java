package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The option "log out": asks before it ends the session on the server.
 */
final class LogoutOptionClickListener implements View.OnClickListener {
	final OptionAdapter owner;

	LogoutOptionClickListener(OptionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Only LogoutConfirmListener ends the session; the null negative listener just closes the
		// dialog.
		new AlertDialog.Builder(owner.activity).setTitle(2131165224).setMessage(2131165378)
				.setPositiveButton(2131165221, new LogoutConfirmListener(this)).setNegativeButton(2131165222, null).show();
	}
}
