package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.os.Handler;

import unnamed.RegFormView;

/**
 * 注册: registers a new account with a phone number, a user name and a password.
 */
public class RegActivity extends BaseActivity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views already in the container are removed so that only the form shows.
		container.removeAllViews();
		container.addView(new RegFormView(this, this));
	}

	public static Handler getHandler(RegActivity activity) {
		return activity.handler;
	}
}
