package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopLoginView;

/**
 * Noop dialog click listener.
 */
public final class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {

	/**
	 * The login view argument is ignored; the dialog closes without any action.
	 */
	public NoOpDialogClickListener2(WeShopLoginView loginView) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
	
}
