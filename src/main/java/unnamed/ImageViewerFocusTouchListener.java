/*
 * Touch listener that shows the image viewer's controller on any touch and gives the touched view
 * focus on press and release. It returns false, so the view still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ImageViewerFocusTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.controller.show();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        }
        return false;
    }
}
