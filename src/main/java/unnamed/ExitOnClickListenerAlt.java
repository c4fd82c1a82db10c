package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.MyApplication;

final class ExitOnClickListenerAlt
  implements DialogInterface.OnClickListener
{
  private StopClickListener listener;

  ExitOnClickListenerAlt(StopClickListener paramStopClickListener)
  {
    this.listener = paramStopClickListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.initializer.owner.activity.setResult(-1);
    MyApplication.instance.finishAll();
    System.exit(0);
  }
}
