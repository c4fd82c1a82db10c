/*
 * Dismisses the ad overlay on any touch. It cancels the scheduled hide, hides the layout and
 * counts down the show latch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.PhoneGap;

final class AdvertTouchListener implements View.OnTouchListener {
    private AdvertLayoutRunnable owner;

    AdvertTouchListener(AdvertLayoutRunnable owner) {
        this.owner = owner;
    }
    public final boolean onTouch(View v, MotionEvent event) {
        this.owner.owner.gap.handler.removeCallbacks(PhoneGap.getHideRunnable(this.owner.owner.gap));
        this.owner.owner.gap.adLayout.setVisibility(View.GONE);
        PhoneGap.getShowLatch().countDown();

        // Returning true consumes each touch event.
        return true;
    }
}
