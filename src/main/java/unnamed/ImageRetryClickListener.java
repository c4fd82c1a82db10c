/*
 * Retry handler that starts a fresh ImageDownloadTask for the viewer's current source id on every
 * click, so repeated clicks start repeated downloads.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.ImageViewerActivity;

final class ImageRetryClickListener implements View.OnClickListener {
    private ImageListAdapter adapter;

    ImageRetryClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        (new ImageDownloadTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity))).execute();
    }
}
