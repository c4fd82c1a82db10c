package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Confirms the logout prompt: clears the session on this device and closes the screen.
 */
final class LocalLogoutConfirmListener implements DialogInterface.OnClickListener {
	private LogoutDialogListener parent;

	LocalLogoutConfirmListener(LogoutDialogListener parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		logOut(parent.owner.activity);

		// Result code 1 tells the caller that the login state changed.
		parent.owner.activity.setResult(1);

		// Finishing comes last so every store above is written before the activity goes.
		parent.owner.activity.finish();
	}

	/**
	 * Ends the session on this device; the server's logout (LogoutSuccessRunnable) ends it so too.
	 * The in-memory login string is cleared first so later requests no longer send it.
	 */
	static void logOut(Activity activity) {
		// 清空登录情况
		AppConfig.loginString = "";

		// commit writes synchronously, so the blanks are stored before finish runs.
		SharedPreferences.Editor editor = activity
				.getSharedPreferences("login",
						Context.MODE_PRIVATE).edit();
		// All three stored login values are blanked and committed at once before the screen
		// closes.
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		editor.commit();

		// 清空用户信息
		SharedPreferences configReader = activity
				.getBaseContext()
				.getSharedPreferences("cn.ralrotra.client3104161_preferences",
						Context.MODE_PRIVATE);

		// The device id and the sent flag are reset so they are set up again on next login.
		PreferenceStore config = new PreferenceStore(configReader);
		// Written through PreferenceStore to the app's default preferences, not to the login file.
		config.putString("TSID",
				"");
		config.putBoolean("haveSend",
				false);
	}
}
