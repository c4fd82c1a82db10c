package unnamed;

/** Names the screen after the page the inner web view finished. */
final class PageFinishedRunnable implements Runnable {
	private InnerWebViewClient client;

	PageFinishedRunnable(InnerWebViewClient client) {
		this.client = client;
	}

	public final void run() {
		// An empty OrgTitle leaves the current header as it is.
		if (!client.webView.OrgTitle.equals("")) {
			client.webView.context.setHeader(client.webView.OrgTitle, null);
		}
	}
}
