package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * 账号管理: change nickname, change password, switch account, user info.
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops whatever placeView put in the container before the account layout goes in.
		container.removeAllViews();
		container.addView(new ManageAccountLayout(this, this));
	}
}
