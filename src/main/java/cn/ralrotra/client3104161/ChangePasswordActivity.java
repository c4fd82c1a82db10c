/*
 * Shows the password-change screen in the inherited container and exposes a Handler created along
 * with the activity, bound to the thread that constructs it.
 */
package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/**
* 修改密码  
*/
public class ChangePasswordActivity extends BaseActivity {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container.removeAllViews();
		container.addView(new ChangePasswordLayout(this, this));
	}

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}

}
