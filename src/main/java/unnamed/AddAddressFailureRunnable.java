package unnamed;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

/**
 * Shows the city-list server message on the UI thread when the fetch failed.
 */
final class AddAddressFailureRunnable implements Runnable {
    private AddAddressTask task;
    private CityListResult result;

    AddAddressFailureRunnable(AddAddressTask task,CityListResult result) {
        this.task  = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // Runs on the UI thread and shows the server's text as is, taken from the failed
        // CityListResult's status.
        WeShopReceiverAddressAddView.accessShowMessage(task.outer.view, WeShopReceiverAddressAddView.accessActivity(task.outer.view), this.result.status.message);
    }
}
