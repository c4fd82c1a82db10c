/*
 * Click listener that makes every click on its view select the index it was built with, through
 * the activity's selectItem with true.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;

public final class ActivityIndexClickListenerAlt
  implements View.OnClickListener
{
  private BaseActivity activity;
  private int index;

  public ActivityIndexClickListenerAlt(BaseActivity activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }

  public final void onClick(View view)
  {
    this.activity.selectItem(this.index, true);
  }
}
