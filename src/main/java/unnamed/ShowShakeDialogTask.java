/*
 * Shows an alert for the shake view with fixed icon, title and message resources and one negative
 * button handled by ShakeDialogRetryListener. An exception while showing it is printed instead of
 * thrown.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.view.CShakeView;

public final class ShowShakeDialogTask
  implements Runnable
{
  public ShowShakeDialogTask(CShakeView shakeView)
  {
    this.view = shakeView;
  }

  @Override
  public final void run()
  {
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(CShakeView.getActivity(this.view));
      builder.setIcon(2130837672).setTitle(2131165224).setMessage(2131165407).setNegativeButton(2131165225, new ShakeDialogRetryListener(this)).show();
      return;
    }
    catch (Exception exception){
        exception.printStackTrace();
    }
   
  }

  private CShakeView view;
}
