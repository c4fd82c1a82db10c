/*
 * Builds the full-screen ad overlay on the main thread. It resets the content view and creates a
 * centered vertical layout in the configured background color. For ad types 0 and 1 it adds an
 * image view to the ad container and starts AdvertIconLoadTask to fill it. Any other type counts
 * down the load latch at once, so the waiting AdvertRunnable thread goes on without an ad.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.PhoneGap;

final class AdvertLayoutRunnable implements Runnable {
    final AdvertRunnable owner;
    
    AdvertLayoutRunnable(AdvertRunnable owner) {
        this.owner = owner;
    }
    public final void run() {
        this.owner.gap.setContentView(PhoneGap.getContentLayout(this.owner.gap));

        this.owner.gap.adLayout = new LinearLayout(this.owner.gap);
        this.owner.gap.adLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        this.owner.gap.adLayout.setGravity(Gravity.CENTER);
        this.owner.gap.adLayout.setOrientation(LinearLayout.VERTICAL);
        this.owner.gap.adLayout.setBackgroundColor(this.owner.gap.adConfig.backgroundColor);

        // The overlay closes on touch only when the config enables it.
        if (this.owner.gap.adConfig.closeOnTouch) {
            this.owner.gap.adLayout.setOnTouchListener(new AdvertTouchListener(this));
        }

        switch (this.owner.gap.adConfig.type) {
            case 0:
            case 1:
                this.owner.gap.adImage = new ImageView(this.owner.gap);
                this.owner.gap.adImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                this.owner.gap.adLayout.addView(this.owner.gap.adImage);
                // The layout is attached before the image exists; the task sets the bitmap later
                // in onPostExecute.
                PhoneGap.getAdContainer(this.owner.gap).addView(this.owner.gap.adLayout);

                AdvertIconLoadTask task = new AdvertIconLoadTask(this.owner.gap, this.owner.gap, this.owner.gap.adImage, this.owner.gap.adConfig.actions);
                // The task receives the same actions list that the click listener later reads its
                // first item from.
                task.execute(new String[] {this.owner.gap.adConfig.imageUrl});
                break;
            default:
                PhoneGap.getLoadLatch().countDown();
        }
    }
}
