/*
 * Handles a tap on the ad image. It launches the first action item held by the load task, cancels
 * the pending hide runnable, hides the ad layout and counts down the show latch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.PhoneGap;

final class AdvertClickListener implements View.OnClickListener {
    private AdvertIconLoadTask owner;

    AdvertClickListener(AdvertIconLoadTask owner) {
        this.owner = owner;
    }
    public final void onClick(View v) {
        // If the item list is empty, the tap does nothing and the latch is not counted down.
        if (this.owner.items.size() > 0) {
            ActionLauncher.launch(this.owner.activity, (ActionItem)this.owner.items.get(0), null);

            this.owner.activity.handler.removeCallbacks(PhoneGap.getHideRunnable(this.owner.activity));
            this.owner.activity.adLayout.setVisibility(View.GONE);
            PhoneGap.getShowLatch().countDown();
        }
    }
}
