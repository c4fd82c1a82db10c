package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.UserInfoActivity;

/**
 * 用户信息: the account the app is logged in with and a button that logs out, or, with no
 * session, offers to log in or register.
 */
public final class UserInfoHost extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoHost(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.userinfo, this);
		String session = AppConfig.loginString;
		TextView name = (TextView) findViewById(R.id.userinfo_name);
		TextView button = (TextView) findViewById(R.id.userinfo_button);
		// An empty login string means no session, and it must not be null here.
		if (session.equals("")) {
			name.setText(R.string.account_not_logged_in);
			button.setText(R.string.account_login_or_register);
		} else {
			// The name comes from the saved login preferences and is empty when none was stored.
			name.setText(context.getString(R.string.account_current_user,
					activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "")));
			button.setText(R.string.account_logout);
		}
		// One listener serves both states and is given the session read above.
		button.setOnClickListener(new LogoutDialogListener(this, activity, session));
		activity.setHeader(context.getString(2131165352), null);
	}
}
