/*
 * Starts playback once the media player is prepared and begins the periodic progress updates.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3104161.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

/**
 * 播放器准备完成事件监听器，处理初始化过程
 *
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerActivity activity;

    public PlayerPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Swaps the loading indicator for the time text and sets a fixed title.
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleText(activity).setText("film");
        // The first progress refresh runs one second after start and then repeats every second on
        // the scheduler's thread. For that reason ProgressTimerTask hands each update to the UI
        // handler.
        mp.start();
        // 每秒刷新一次播放进度
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(
                new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
