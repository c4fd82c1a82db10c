/*
 * Fetches the HTML for the owner detail view's weibo item, behind the view's loading flag, so a
 * run that finds the flag set returns at once. On success the page at the result's page index is
 * rendered. On an unsuccessful status or an exception, that status or exception is posted to the
 * view's handler. Each outcome clears the flag and dismisses the progress dialog.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {
		final WeiboDetailPageView detailView;
		public HtmlLoadRunnable(WeiboDetailPageView owner) {
			super();
			detailView = owner;
		}

		@Override
		public final void run() {
			// 锁，严禁多线程重复加载
			if (WeiboDetailPageView.isLoading(detailView))
				return;
			WeiboDetailPageView.setLoading(detailView, true);
			ApiClient.log("ZhuiDebug",
					"StartLoadingHtml");
			try {
				// The whole fetch result is stored on the view before its status is checked, so
				// readers such as the refresh listener see it.
				WeiboDetailPageView.setResult(detailView, ApiClient
						.fetchHtml(WeiboDetailPageView
								.getContext(detailView),
								WeiboDetailPageView
										.getWeiboItem(detailView).weiboId,
								WeiboDetailPageView
										.getWeiboItem(detailView).userId,
								"",
								WeiboDetailPageView
										.getWeiboItem(detailView).extra,
								1, 0, "", "", 200, WeiboDetailPageView
										.getWeiboItem(detailView), true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				// On failure the lock is released and the dialog closed; the result is shown
				// on the handler.
				if (!WeiboDetailPageView.getResult(detailView).status.success) {
					WeiboDetailPageView.setLoading(detailView, false);
					WeiboDetailPageView.getProgressDialog(detailView).dismiss();
					StatusResult result = WeiboDetailPageView.getResult(
							detailView).status;
					WeiboDetailPageView.getHandler(detailView).post(
							new PostLoadResultRunnable(this, result));

				} else {
					// Rendering happens before the flag is cleared, so a run started meanwhile
					// still returns at the guard.
					WeiboDetailPageView.renderPageAt(detailView,
							WeiboDetailPageView
									.getContext(detailView),
							WeiboDetailPageView
									.getResult(detailView).detail.pageIndex);
					
					// 解锁
					WeiboDetailPageView.setLoading(detailView, false);
					WeiboDetailPageView.getProgressDialog(detailView).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				WeiboDetailPageView.setLoading(detailView, false);
				WeiboDetailPageView.getProgressDialog(detailView).dismiss();
				WeiboDetailPageView.getHandler(
						detailView).post(new HtmlErrorRunnable(this, e));
			}

		}
	}
