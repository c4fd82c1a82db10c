/*
 * Schedules the activity's hide runnable on the main handler after the configured duration, which
 * postDelayed takes as milliseconds.
 */
package unnamed;

import cn.ralrotra.client3104161.PhoneGap;

final class AdvertShowRunnable implements Runnable {
    private AdvertRunnable owner;

    AdvertShowRunnable(AdvertRunnable owner) {
        this.owner = owner;
    }
    public final void run() {
        this.owner.gap.handler.postDelayed(PhoneGap.getHideRunnable(this.owner.gap), this.owner.gap.adConfig.duration);
    }
}
