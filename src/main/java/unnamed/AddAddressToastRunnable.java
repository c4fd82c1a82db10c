package unnamed;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

/**
 * Shows the generic failure-and-retry string. It is the last step of the handler chain started
 * when no cities came back or the fetch failed.
 */
final class AddAddressToastRunnable implements Runnable {
    private AddAddressRetryRunnable retry;

    AddAddressToastRunnable(AddAddressRetryRunnable retry) {
        this.retry = retry;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.accessShowMessage(
                this.retry.task.outer.view, 
                WeShopReceiverAddressAddView.accessActivity(this.retry.task.outer.view), 
                this.retry.task.outer.view.getResources().getString(R.string.member_weinxin_login_failure_retry));
    }
}
