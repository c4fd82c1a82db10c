/*
 * Click handler for the shake view: it launches the first action of the shake view's current
 * result from the shake view's activity, with no extra parameters.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CShakeView;

final class ActionClickListener
  implements View.OnClickListener
{
	ActionClickListener(ShakeViewHolder shakeViewHolder)
  {
    this.holder = shakeViewHolder;
  }

  @Override
  public final void onClick(View view)
  {
	  ActionLauncher.launch(CShakeView.getActivity(this.holder.shakeView), (ActionItem)CShakeView.getResult(this.holder.shakeView).actions.get(0), null);
  }

  private ShakeViewHolder holder;
}
