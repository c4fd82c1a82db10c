package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.MyApplication;

final class ExitOnClickListener
  implements DialogInterface.OnClickListener
{
  private BackClickListener listener;

  ExitOnClickListener(BackClickListener paramBackClickListener)
  {
    this.listener = paramBackClickListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.initializer.loadThread.activity.setResult(-1);
    MyApplication.instance.finishAll();
    System.exit(0);
  }
}
