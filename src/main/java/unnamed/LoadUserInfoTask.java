/*
 * Async task that fetches the current user's info. Depending on the mode, it then either opens
 * BaseActivity with the info and the action's fields as extras, or adds a user-info view to a
 * given layout. The constructor shows a loading dialog at once, doInBackground calls the API off
 * the UI thread, and onPostExecute acts on the result on the UI thread. A null result or a failed
 * status is reported through ActionLauncher.showMessage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class LoadUserInfoTask extends AsyncTask
{

  /**
   * This shows a dialog immediately, so it has to be constructed on the UI thread. The layout and
   * layoutParams are used only for negative modes, and the action item only for modes of 0 or
   * above.
   */
  public LoadUserInfoTask(Context context, ActionItem actionItem, String plusParams, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams)
  {
	this.layoutParams = layoutParams;
	this.layout = layout;
    this.context = context;
    this.item = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.progressDialog = LoadingProgressDialog.create(this.context);
    this.progressDialog.show();
    this.plusParams = plusParams;
  }

  private UserInfoResult loadUserInfo()
  {
    try
    {
      // The result is also kept in userInfo, which onPostExecute puts into the intent or binds to
      // the view.
      this.userInfo = ApiClient.getUserInfo(this.context);
      return this.userInfo;
    }
    catch (Exception exception)
    {
      // An exception is printed and becomes a null result, which onPostExecute reports with a
      // fixed string resource.
      exception.printStackTrace();
    }
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadUserInfo();
  }

 

  @Override
  protected final void onPostExecute(Object result)
  {
	  UserInfoResult userInfoResult = (UserInfoResult)result;
    if (userInfoResult != null)
      if (userInfoResult.status.success)
      {        
        // Mode 0 starts the activity. Mode 1 starts it for a result with request code 60234. Any
        // other non-negative mode builds the intent without starting it. Negative modes embed the
        // view instead.
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("UserInfo", this.userInfo);
          this.intent.putExtra("PlusParams", this.plusParams);
          this.intent.putExtra("ActionItem", this.item);
          this.intent.putExtra("ZID", this.item.zid);
          this.intent.putExtra("ActionID", this.item.actionId);
          this.intent.putExtra("SourceID", this.item.sourceId);
          this.intent.putExtra("ActionParam", this.item.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // Without keepHistory, setFlags replaces any flags on the intent with this single flag.
          if (!this.item.keepHistory)
            this.intent.setFlags(1073741824);
          if (this.mode == 0)
          {
            this.context.startActivity(this.intent);
          }
          else if (this.mode == 1)
          {
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
          }
        }
        else {
        	// The context is cast to BaseActivity for binding, so this mode needs an activity of
        	// that type.
        	WeShopUserInfoView userInfoView = new WeShopUserInfoView(this.context);
        	userInfoView.setLayoutParams(this.layoutParams);
        	userInfoView.bind((BaseActivity)this.context, this.userInfo, this.plusParams);
          this.layout.addView(userInfoView);
        }
      }
      else {
    	    ActionLauncher.showMessage((Activity)this.context, userInfoResult.status.message, userInfoResult.status);
      }
    else {
        ActionLauncher.showMessage((Activity)this.context, this.context.getString(2131165199), null);
    }
    // The dialog is dismissed after every branch, including failures and a null result.
    this.progressDialog.dismiss();
    super.onPostExecute(result);
  }

  private LoadingProgressDialog progressDialog;

  private InnerItem innerItem;

  private int mode;

  private ActionItem item;

  private Context context;

  private Intent intent;

  private UserInfoResult userInfo;
  
  private RelativeLayout.LayoutParams layoutParams;
  
  private LayoutRelative layout;
  
  private String plusParams;
}
