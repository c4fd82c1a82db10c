package cn.ralrotra.client3104161;

import android.os.Bundle;

import unnamed.UserInfoHost;

/**
 * 用户信息: the account this device is logged in with, and logging out or in.
 */
public class UserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views already in the container are removed so that only this view shows.
		container.removeAllViews();
		container.addView(new UserInfoHost(this, this));
	}
}
