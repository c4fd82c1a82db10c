/*
 * Seeks the player when the user drags the seek bar, and ignores progress changes made by code.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3104161.MediaPlayerActivity;

public final class MediaSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  private MediaPlayerActivity activity;

  public MediaSeekBarListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if (fromUser)
    {
      // Scales progress to a position: progress 50 of max 100 on a track of duration 240000 seeks
      // to 120000.
      MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(progress * 1.0D / seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
      seekBar.setProgress(progress);
    }
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
