/*
 * Builds the change-password screen by inflating its layout into itself. It then finds the old and
 * new password fields and the submit button, wires the button to a ChangePasswordClickListener and
 * sets the activity header text.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout
{
  /**
   * Kept so the request runnable can reach the activity's handler, preferences and finish().
   */
  final ChangePasswordActivity activity;

  public ChangePasswordLayout(ChangePasswordActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, 2130903063, this);
    EditText oldPasswordField = (EditText)findViewById(2131361880);
    EditText newPasswordField = (EditText)findViewById(2131361881);
    TextView submitButton = (TextView)findViewById(2131361882);
    submitButton.setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
    activity.setHeader(getResources().getString(2131165350), null);
  }
}
