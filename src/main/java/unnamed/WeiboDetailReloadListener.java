/*
 * On load, asks the owner detail view to render its page again, passing the view's own context to
 * renderPage.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeiboDetailPageView;

public final class WeiboDetailReloadListener implements LoadCallback {
	private WeiboDetailPageView detailView;
	public WeiboDetailReloadListener(WeiboDetailPageView owner) {
		detailView = owner;
	}
	@Override
	public final void onLoad() {
		WeiboDetailPageView.renderPage(detailView,
				WeiboDetailPageView.getContext(detailView));

	}

}
