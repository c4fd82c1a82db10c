/*
 * Shows the status message from a failed AddAddressResult; SaveAddressTask posts it to the view's
 * handler when the server rejects a new address.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

final class SaveAddressFailRunnable implements Runnable {
    private SaveAddressTask task;
    private AddAddressResult result;

    SaveAddressFailRunnable(SaveAddressTask task, AddAddressResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.accessShowMessage(task.outer.view, WeShopReceiverAddressAddView.accessActivity(task.outer.view), this.result.status.message);
    }
}
