/*
 * Posted to the main handler once the ad decision is made; it hands the owner's activity to
 * PhoneGap.finishAd.
 */
package unnamed;

import cn.ralrotra.client3104161.PhoneGap;

final class AdvertFinishRunnable implements Runnable {
    private AdvertRunnable owner;

    AdvertFinishRunnable(AdvertRunnable owner) {
        this.owner = owner;
    }
    public final void run() {
        PhoneGap.finishAd(this.owner.gap);
    }
}
