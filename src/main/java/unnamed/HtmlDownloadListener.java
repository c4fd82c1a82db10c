package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file a page of the web-app mode links to is handed to the system to download.
 */
final class HtmlDownloadListener implements DownloadListener {
	private final HtmlModeInitializer initializer;

	HtmlDownloadListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		try {
			// Any app able to view the URL takes it; the user agent, disposition, type and length
			// go unused.
			initializer.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			ApiClient.log("ZhuiDebug", "no viewer for " + url);
		}
	}
}
