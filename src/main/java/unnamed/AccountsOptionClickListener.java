/*
 * Asks for confirmation before the account screens open. The positive button hands this listener
 * to OpenAccountManagerListener; the negative button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3104161.R;

/**
 * The option "account manager": asks before it opens the account screens.
 */
final class AccountsOptionClickListener implements View.OnClickListener {
	final OptionAdapter owner;

	AccountsOptionClickListener(OptionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(owner.activity).setTitle(2131165224).setMessage(R.string.option_accounts_confirm)
				.setPositiveButton(2131165221, new OpenAccountManagerListener(this)).setNegativeButton(2131165222, null).show();
	}
}
