/*
 * Click listener that toggles the image viewer's controller each time the view it is attached to
 * is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.ImageViewerActivity;

public final class ImageViewerClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public ImageViewerClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.controller.toggle();
    }
}
