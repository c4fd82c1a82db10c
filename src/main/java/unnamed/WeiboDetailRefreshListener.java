/*
 * On refresh, passes the detail view's stored fetch result to its context's applyResult, so the
 * context reflects whatever the last HTML load stored.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeiboDetailPageView;

public final class WeiboDetailRefreshListener implements ActionCallback {
	private WeiboDetailPageView detailView;
	public WeiboDetailRefreshListener(WeiboDetailPageView owner) {
		detailView = owner;
	}
	@Override
	public final void onRefresh() {
		WeiboDetailPageView.getContext(detailView).applyResult(
				WeiboDetailPageView.getResult(detailView));
	}

}
