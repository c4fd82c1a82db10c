package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.MyApplication;

final class ExitOnClickListener
  implements DialogInterface.OnClickListener
{
  private HtmlBackClickListener listener;

  ExitOnClickListener(HtmlBackClickListener paramBackClickListener)
  {
    this.listener = paramBackClickListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.initializer.owner.activity.setResult(-1);
    MyApplication.instance.finishAll();
    System.exit(0);
  }
}
