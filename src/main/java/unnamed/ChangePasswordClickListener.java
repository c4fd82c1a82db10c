/*
 * Holds the layout and the two password fields for the request to read. On click it starts the
 * password-change request on a new thread, so the network call stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3104161.ChangePasswordActivity;

final class ChangePasswordClickListener
  implements View.OnClickListener
{
  final ChangePasswordLayout layout;
  final EditText oldPasswordField;
  final EditText newPasswordField;

  ChangePasswordClickListener(ChangePasswordLayout layout, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField)
  {
    this.layout = layout;
    this.oldPasswordField = oldPasswordField;
    this.newPasswordField = newPasswordField;
  }

  public final void onClick(View view)
  {
    new Thread(new ChangePasswordRequest(this)).start();
  }
}
