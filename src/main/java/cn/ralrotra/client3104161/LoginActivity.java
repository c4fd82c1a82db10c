package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/**
 * 用户登录: logs in with a user name and a password.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Created on the main thread, so work posted to it runs there.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops whatever placeView put in the container before the login layout goes in.
		container.removeAllViews();
		container.addView(new LoginLayout(this, this));
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
