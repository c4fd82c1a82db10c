package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;

public final class ActivityIndexClickListener
  implements View.OnClickListener
{
  private BaseActivity activity;
  private int index;

  public ActivityIndexClickListener(BaseActivity paramBaseActivity, int paramInt)
  {
    this.activity = paramBaseActivity;
    this.index = paramInt;
  }

  public final void onClick(View paramView)
  {
    this.activity.selectItem(this.index, true);
  }
}
