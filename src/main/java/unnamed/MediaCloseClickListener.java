package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MediaPlayerActivity;

public final class MediaCloseClickListener
  implements View.OnClickListener
{
  private MediaPlayerActivity activity;

  public MediaCloseClickListener(MediaPlayerActivity paramMediaPlayerActivity)
  {
    this.activity = paramMediaPlayerActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
