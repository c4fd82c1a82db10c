/*
 * Web view client for the image viewer. It reports load errors as a long toast with the network
 * error text followed by the error description. Finished pages get only the default behaviour.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3104161.ImageViewerActivity;
import cn.ralrotra.client3104161.R;

public final class ImageViewerWebClient extends WebViewClient {
    private ImageViewerActivity activity;

    public ImageViewerWebClient(ImageViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
        Toast.makeText(this.activity, this.activity.getString(R.string.prompt_network_error)
                    + ": " + description, Toast.LENGTH_LONG).show();
    }

    /**
     * Only calls the default implementation.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
