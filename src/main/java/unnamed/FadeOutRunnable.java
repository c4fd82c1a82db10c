package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3104161.PhoneGap;

public final class FadeOutRunnable implements Runnable {
    private PhoneGap activity;

    public FadeOutRunnable(PhoneGap activity) {
        this.activity = activity;
    }
    public final void run() {
        // 消失动画
        AlphaAnimation disapper = new AlphaAnimation(1.0f,0.0f);
        disapper.setDuration(1000);
        this.activity.adLayout.startAnimation(disapper);
        // The view is marked GONE at once while the one-second fade runs. Releasing the show latch
        // lets the target page load.
        this.activity.adLayout.setVisibility(View.GONE);
        PhoneGap.getShowLatch().countDown();
    }
}
