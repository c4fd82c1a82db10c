/*
 * Touch listener that shows the image viewer's controller on every touch event. It returns false,
 * so the touched view still receives and handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ImageViewerTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.controller.show();
        return false;
    }
}
