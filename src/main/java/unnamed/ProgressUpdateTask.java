/*
 * Refreshes the time label and the progress bar from the player's position while it is playing.
 * While the player is paused, nothing changes.
 */
package unnamed;

import cn.ralrotra.client3104161.MediaPlayerActivity;

/**
 * 更新播放进度信息
 *
 */
final class ProgressUpdateTask implements Runnable {
    private ProgressTimerTask timerTask;

    ProgressUpdateTask(ProgressTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        if (MediaPlayerActivity.getPlayer(timerTask.listener.activity).isPlaying()) {
            // The position is kept as a float so the division below gives a fraction rather than
            // integer zero. Example: 30000 of 120000 ms on a bar with a max of 100 gives 0.25
            // times 100, which is 25.
            float current = MediaPlayerActivity.getPlayer(timerTask.listener.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getPlayer(timerTask.listener.activity).getDuration();
            MediaPlayerActivity.getTimeText(timerTask.listener.activity).setText(
                            MediaPlayerActivity.formatTime((int) current) + " / "
                            + MediaPlayerActivity.formatTime(duration));
            MediaPlayerActivity.getProgressBar(timerTask.listener.activity).setProgress((int) (current
                            / duration * MediaPlayerActivity.getProgressBar(timerTask.listener.activity).getMax()));
        }
    }
}
