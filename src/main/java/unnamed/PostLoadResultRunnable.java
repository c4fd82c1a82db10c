/*
 * Posted to the detail view's handler after an unsuccessful fetch, it passes the saved status and
 * the view's context to the view's showResult on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeiboDetailPageView;

final class PostLoadResultRunnable implements Runnable {
		private HtmlLoadRunnable loader;
		private StatusResult result;
		PostLoadResultRunnable(HtmlLoadRunnable loader, StatusResult result) {
			super();
			this.loader = loader;
			this.result = result;
		}
		@Override
		public final void run() {
			loader.detailView.showResult(
					WeiboDetailPageView
							.getContext(loader.detailView),
					result);

		}
	}
