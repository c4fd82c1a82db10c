/*
 * Shows the message from a failed update StatusResult; SaveAddressTask posts it to the view's
 * handler when updateReceiver reports failure while modifying an address.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

final class SaveAddressErrorRunnable implements Runnable {
    private SaveAddressTask task;
    private StatusResult result;

    SaveAddressErrorRunnable(SaveAddressTask task, StatusResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.accessShowMessage(task.outer.view, WeShopReceiverAddressAddView.accessActivity(task.outer.view), result.message);
    }
}
