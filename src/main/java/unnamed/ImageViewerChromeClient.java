/*
 * Chrome client that forwards the web view's loading progress to the image viewer activity's
 * window progress indicator.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3104161.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {
    private ImageViewerActivity activity;

    public ImageViewerChromeClient(ImageViewerActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Web view progress runs from 0 to 100 and is multiplied by 100, so a progress of 45 becomes
     * 4500.
     */
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Activities and WebViews measure progress with different scales.
        this.activity.setProgress(newProgress * 100);
    }
}
