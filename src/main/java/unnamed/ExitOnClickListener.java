/*
 * Dialog button handler that sets the activity reached through the back-button listener to
 * RESULT_OK. It then asks the application to finish all its activities and ends the process with
 * System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.MyApplication;

final class ExitOnClickListener
  implements DialogInterface.OnClickListener
{
  private HtmlBackClickListener listener;

  ExitOnClickListener(HtmlBackClickListener listener)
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
