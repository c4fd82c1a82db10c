/*
 * Dialog button handler that sets the activity reached through the stop-button listener to
 * RESULT_OK. It then has the application finish all activities and terminates the process with
 * System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.MyApplication;

final class ExitOnClickListenerAlt
  implements DialogInterface.OnClickListener
{
  private StopClickListener listener;

  ExitOnClickListenerAlt(StopClickListener listener)
  {
    this.listener = listener;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.listener.initializer.owner.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.finishAll();
    System.exit(0);
  }
}
