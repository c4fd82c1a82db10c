package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

/**
 * The "More" screen: the app's options.
 */
public class OptionListActivity extends BaseActivity {
	public ListView listView;
	public Handler handler = new Handler();
	boolean fromUserInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		setHeader(getString(2131165242), null);
	}
}
