/*
 * Scheduler tick that only posts a ProgressUpdateTask to the media activity's handler, so the
 * views are updated on that handler's thread rather than on the scheduler's.
 */
package unnamed;

import cn.ralrotra.client3104161.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
    final PlayerPreparedListener listener;

    ProgressTimerTask(PlayerPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MediaPlayerActivity.getHandler(listener.activity).post(new ProgressUpdateTask(this));
    }
}
