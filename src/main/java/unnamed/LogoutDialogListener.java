/*
 * Click handler that shows one of two alert dialogs, chosen by the session string given at
 * construction. A non-empty session gets a confirm dialog whose positive button logs out locally
 * through LocalLogoutConfirmListener. An empty session gets a prompt with login, register and
 * negative buttons. Every dialog listener reaches the activity through the owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3104161.UserInfoActivity;

final class LogoutDialogListener implements View.OnClickListener {
	private String session;
	
	final UserInfoHost owner;
	
	LogoutDialogListener(final UserInfoHost owner, UserInfoActivity activity, final String session) {
		this.owner = owner;
		this.session = session;
	}
	
	public final void onClick(final View v) {
		// session must not be null, since equals is called on it.
		if (!this.session.equals("")) {
			new AlertDialog.Builder(owner.activity)
			.setIcon(2130837672)
			.setTitle(2131165224)
			.setMessage(2131165378)
			.setPositiveButton(2131165221, new LocalLogoutConfirmListener(this))
			.setNegativeButton(2131165222, new LogoutNegativeListener(this)).show();
		} else {
			new AlertDialog.Builder(owner.activity)
			.setIcon(2130837672)
			.setTitle(2131165224)
			.setMessage(owner.activity.getString(2131165727))
			.setPositiveButton(2131165228,
					new OpenLoginClickListener(this))
			.setNeutralButton(2131165267,
					new RegisterClickListener(this))
			.setNegativeButton(2131165268,
					new LoginPromptNegativeListener(this)).show();			
		}
	}
}
