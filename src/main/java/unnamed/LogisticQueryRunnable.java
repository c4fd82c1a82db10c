/*
 * Runs the logistics query for the clicked entry's actionParam, then dismisses the logistics
 * view's loading dialog whether the query succeeds or fails. It then posts either
 * LogisticResultRunnable with the data or an error message to the view's handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3104161.view.WeShopLogisticView;

final class LogisticQueryRunnable implements Runnable {

	final LogisticItemClickListener clickListener;

	LogisticQueryRunnable(LogisticItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void run() {
		try {
			LogisticInfo logisticInfo = ApiClient.queryLogistics(
					(Context) WeShopLogisticView
							.getActivity(this.clickListener.logisticView),
					clickListener.item.actionParam);

			WeShopLogisticView.getLoadingDialog(this.clickListener.logisticView)
					.dismiss();

			// The result is posted to the UI handler on success; an exception shows the failure to
			// load.
			WeShopLogisticView.getUiHandler(
					this.clickListener.logisticView).post(
					new LogisticResultRunnable(this, logisticInfo));

		} catch (Exception ex) {
			WeShopLogisticView.getLoadingDialog(this.clickListener.logisticView)
					.dismiss();
			ex.printStackTrace();
			// The failure message is a generic string resource, and no status is passed with it.
			WeShopLogisticView.getUiHandler(this.clickListener.logisticView).post(() -> ActionLauncher.showMessage(WeShopLogisticView.getActivity(this.clickListener.logisticView),
					WeShopLogisticView.getActivity(this.clickListener.logisticView).getString(2131165199), null));
		}
	}
}
