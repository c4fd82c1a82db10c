package unnamed;

import android.content.SharedPreferences;

import cn.ralrotra.client3104161.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequest
  implements Runnable
{
  final ChangePasswordClickListener parent;

  ChangePasswordRequest(ChangePasswordClickListener paramChangePasswordClickListener)
  {
    this.parent = paramChangePasswordClickListener;
  }

  public final void run()
  {
    try
    {
      String str1 = this.parent.oldPasswordField.getText().toString();
      String str2 = this.parent.newPasswordField.getText().toString();
      ChangePasswordActivity localChangePasswordActivity = this.parent.layout.activity;
      String str3 = AppConfig.getBaseUrl(localChangePasswordActivity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension + "?OldPassWord=" + URLEncoder.encode(str1) + "&NewPassWord=" + URLEncoder.encode(str2) + AppConfig.getCommonParams(localChangePasswordActivity);
      HttpResponseResult localHttpResponseResult = new HttpResponseResult(HttpClient.request(localChangePasswordActivity, str3, 0, false, true));
      String str4 = localHttpResponseResult.status.message;
      ChangePasswordActivity.getHandler(this.parent.layout.activity).post(new ChangePasswordResultRunnable(this, str4));
      if (localHttpResponseResult.status.success)
      {
        SharedPreferences.Editor localEditor = this.parent.layout.activity.getSharedPreferences("login", 0).edit();
        localEditor.putString("password", "");
        localEditor.commit();
        this.parent.layout.activity.finish();
      }
      return;
    }
    catch (Exception localException)
    {
      ChangePasswordActivity.getHandler(this.parent.layout.activity).post(new ChangePasswordErrorRunnable(this, localException));
    }
  }
}
