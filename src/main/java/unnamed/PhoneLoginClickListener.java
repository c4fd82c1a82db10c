/*
 * Hides the soft keyboard attached to the code input, then starts a new thread running
 * LoginRunnable, which reads the inputs through this listener's loginView.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {

	final WeShopLoginView loginView;

	public PhoneLoginClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v) {
		WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(
				WeShopLoginView.getCodeInput(this.loginView).getWindowToken(), 0);

		new Thread(new LoginRunnable(this)).start();
	}

}
