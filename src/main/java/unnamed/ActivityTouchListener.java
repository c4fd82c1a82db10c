/*
 * Touch listener that tells the activity about every touch on the view, then returns false so the
 * view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;

public final class ActivityTouchListener
  implements View.OnTouchListener
{
  private BaseActivity activity;

  public ActivityTouchListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.onScreenTouched();
    return false;
  }
}
