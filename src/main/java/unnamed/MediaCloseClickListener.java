/*
 * Closes the media player screen by finishing its activity on any click of the view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MediaPlayerActivity;

public final class MediaCloseClickListener
  implements View.OnClickListener
{
  private MediaPlayerActivity activity;

  public MediaCloseClickListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
