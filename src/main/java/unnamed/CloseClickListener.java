/*
 * Click listener that closes the image viewer activity by calling finish, so the view it is
 * attached to acts as a close button.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public CloseClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
