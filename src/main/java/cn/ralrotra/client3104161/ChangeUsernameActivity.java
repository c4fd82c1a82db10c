/*
 * Shows the nickname-change screen in the inherited container and exposes, through getHandler, a
 * Handler bound to the thread that constructs the activity.
 */
package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

/**
 * 修改昵称 
 */
public class ChangeUsernameActivity extends BaseActivity {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container.removeAllViews();
		container.addView(new ChangeUsernameLayout(this, this));
	}

	public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}

}
