/*
 * A dialog button listener that does nothing, so pressing the button triggers no extra action. The
 * login view passed to the constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopLoginView;

/**
 * Noop dialog click listener.
 */
public final class LoginNoOpDialogClickListener implements DialogInterface.OnClickListener {

	public LoginNoOpDialogClickListener(WeShopLoginView loginView) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
	
}
