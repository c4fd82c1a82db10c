/*
 * Play and pause toggle for the media player screen. On each click it checks whether the player is
 * playing, then pauses or starts it. It sets the button image to the action now available: a play
 * icon while paused and a pause icon while playing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.MediaPlayerActivity;
import cn.ralrotra.client3104161.R;

/**
 * MediaPlayerActivity播放暂停按钮的点击事件
 *
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.ic_play);
            MediaPlayerActivity.getPlayer(activity).pause();
        } else {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.ic_pause);
            MediaPlayerActivity.getPlayer(activity).start();
        }
    }
}
