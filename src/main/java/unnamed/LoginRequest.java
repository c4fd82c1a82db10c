/*
 * Sends the login on a worker thread as a GET to the user-login page with URL-encoded credentials.
 * On success it stores the returned login string in AppConfig and in the "login" preferences along
 * with the username. It also blanks the saved password, sets RESULT_OK and finishes the activity.
 * A failed status is posted to the handler as a LoginFailedRunnable, and any exception as a
 * LoginErrorRunnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3104161.LoginActivity;

import java.net.URLEncoder;

final class LoginRequest
  implements Runnable
{
  final LoginClickListener listener;
  private String username;
  private String password;

  LoginRequest(LoginClickListener listener, String username, String password)
  {
    this.listener = listener;
    this.username = username;
    this.password = password;
  }

  public final void run()
  {
    try
    {
      LoginActivity activity = this.listener.layout.activity;
      String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + AppConfig.pageExtension + "?u=" + URLEncoder.encode(this.username) + "&p=" + URLEncoder.encode(this.password) + AppConfig.getCommonParams(activity);
      LoginResponseResult result = new LoginResponseResult(HttpClient.request(activity, url, 0, false, true));
      if (result.status.success)
      {
        // The static AppConfig copy serves the running process, while the preference copy survives
        // a restart.
        AppConfig.loginString = result.loginString;
        SharedPreferences.Editor editor = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("loginstr", result.loginString);
        editor.putString("username", this.username);
        editor.putString("password", "");
        editor.commit();
        this.listener.layout.activity.setResult(Activity.RESULT_OK);
        this.listener.layout.activity.finish();
      }
      else
      {
        LoginActivity.getHandler(this.listener.layout.activity).post(new LoginFailedRunnable(this, result));
      }
    }
    catch (Exception e)
    {
      LoginActivity.getHandler(this.listener.layout.activity).post(new LoginErrorRunnable(this, e));
    }
  }
}
