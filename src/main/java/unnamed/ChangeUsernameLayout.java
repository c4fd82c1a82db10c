/*
 * Builds the change-username screen by inflating its layout into itself. It finds the nickname and
 * password fields and the submit button, attaches a ChangeUsernameClickListener holding those
 * fields and sets the activity header.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout
{
  /**
   * Package-visible so the listener created here can reach the activity.
   */
  final ChangeUsernameActivity activity;

  public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, 2130903057, this);
    EditText nicknameField = (EditText)findViewById(2131361864);
    EditText passwordField = (EditText)findViewById(2131361865);
    TextView submitButton = (TextView)findViewById(2131361867);
    submitButton.setOnClickListener(new ChangeUsernameClickListener(this, activity, nicknameField, passwordField));
    activity.setHeader(getResources().getString(2131165349), null);
  }
}
