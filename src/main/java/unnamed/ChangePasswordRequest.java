/*
 * Runs on a worker thread and reads both password fields, then sends them URL-encoded in a GET
 * request to the password-edit page. It posts the server's status message back to the activity's
 * handler. On success it clears the saved password in the "login" preferences and finishes the
 * activity. Any exception is posted to the handler instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3104161.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequest
  implements Runnable
{
  final ChangePasswordClickListener parent;

  ChangePasswordRequest(ChangePasswordClickListener parent)
  {
    this.parent = parent;
  }

  public final void run()
  {
    try
    {
      String oldPassword = this.parent.oldPasswordField.getText().toString();
      String newPassword = this.parent.newPasswordField.getText().toString();
      ChangePasswordActivity activity = this.parent.layout.activity;
      // URLEncoder.encode without a charset argument uses the platform default encoding.
      String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension + "?OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword) + AppConfig.getCommonParams(activity);
      HttpResponseResult result = new HttpResponseResult(HttpClient.request(activity, url, 0, false, true));
      String message = result.status.message;
      // The message is posted whether or not the change succeeded.
      ChangePasswordActivity.getHandler(this.parent.layout.activity).post(new ChangePasswordResultRunnable(this, message));
      if (result.status.success)
      {
        SharedPreferences.Editor editor = this.parent.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("password", "");
        editor.commit();
        this.parent.layout.activity.finish();
      }
      return;
    }
    catch (Exception e)
    {
      ChangePasswordActivity.getHandler(this.parent.layout.activity).post(new ChangePasswordErrorRunnable(this, e));
    }
  }
}
