/*
 * Builds the login screen by inflating its layout into itself. It finds the username and password
 * fields and the login button, wires the button to a LoginClickListener and sets the header.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.LoginActivity;

public final class LoginLayout extends RelativeLayout
{
  /**
   * Read by the login request to reach the activity's handler, preferences and finish().
   */
  final LoginActivity activity;

  public LoginLayout(LoginActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, 2130903105, this);
    EditText usernameField = (EditText)findViewById(2131361929);
    EditText passwordField = (EditText)findViewById(2131362063);
    TextView loginButton = (TextView)findViewById(2131362064);
    loginButton.setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
    activity.setHeader(getResources().getString(2131165356), null);
  }
}
