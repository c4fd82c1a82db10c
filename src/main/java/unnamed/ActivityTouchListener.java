package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;

public final class ActivityTouchListener
  implements View.OnTouchListener
{
  private BaseActivity activity;

  public ActivityTouchListener(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.onScreenTouched();
    return false;
  }
}
