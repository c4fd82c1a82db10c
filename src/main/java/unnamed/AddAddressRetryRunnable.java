/*
 * Posted to the view's handler, it posts AddAddressToastRunnable to that same handler, which then
 * shows the failure-and-retry message.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

final class AddAddressRetryRunnable implements Runnable {
    final AddAddressTask task;

    AddAddressRetryRunnable(AddAddressTask task) {
        this.task  = task;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.accessHandler(task.outer.view).post(new AddAddressToastRunnable(this));
    }
}
