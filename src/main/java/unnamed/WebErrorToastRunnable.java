/*
 * Shows a long toast with the detail_error string, a colon and the WebView's error description;
 * AroundDetailWebClient posts it to the detail view's UI handler so it runs there.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAroundDetailView;

/** 
 * Web浏览异常提醒runnable
 */
final class WebErrorToastRunnable implements Runnable {
    
    private AroundDetailWebClient webClient;
    private String errorMessage;
    
    WebErrorToastRunnable(AroundDetailWebClient webClient, String errorMessage) {
        this.webClient = webClient;
        this.errorMessage = errorMessage;
    }

    @TargetApi(8)
	@Override
    public final void run() {
        // For example, a description "timeout" reads as the detail_error text followed by ":
        // timeout".
        Toast.makeText(WeShopAroundDetailView.getActivity(webClient.detailView),
        		WeShopAroundDetailView.getActivity(webClient.detailView).getString(R.string.detail_error) + ": " + errorMessage,
                Toast.LENGTH_LONG).show();
    }
}
