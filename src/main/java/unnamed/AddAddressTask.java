/*
 * Fetches the city list on a worker thread and picks one of three outcomes. A failed status posts
 * AddAddressFailureRunnable with the server message, a list with cities opens the picker screen
 * for a result, and an empty list posts AddAddressRetryRunnable. The loading dialog shown by the
 * click is dismissed on every path, including exceptions.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

final class AddAddressTask implements Runnable {
    final AddAddressClickListener outer;

    AddAddressTask(AddAddressClickListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void run() {
        try {
            CityListResult cityListResult = ApiClient.fetchCityList(WeShopReceiverAddressAddView.accessActivity(outer.view), 1);
            if (!cityListResult.status.success) {
                WeShopReceiverAddressAddView.accessHandler(outer.view).post(new AddAddressFailureRunnable(this, cityListResult));
            } else if (cityListResult.hasCities) {
                // ReceiverAddressResultListener matches request code 60234 with result code 10000
                // to read the picked cities.
                Intent intent = new Intent(WeShopReceiverAddressAddView.accessActivity(outer.view), BaseActivity.class);
                Bundle info = new Bundle();
                info.putSerializable("cityListInfo", cityListResult);
                info.putInt("level", 0);
                intent.putExtras(info);
                ActionItem actionItem = new ActionItem();
                actionItem.actionType = 200005;
                intent.putExtra("ActionItem", actionItem);
                WeShopReceiverAddressAddView.accessActivity(outer.view).startActivityForResult(intent, 60234);
            } else {
                WeShopReceiverAddressAddView.accessHandler(outer.view).post(new AddAddressRetryRunnable(this));
            }
            outer.view.loadingDialog.dismiss();
        } catch (Exception e) {
            outer.view.loadingDialog.dismiss();
            e.printStackTrace();
            // An exception ends on the same retry message as an empty city list.
            WeShopReceiverAddressAddView.accessHandler(outer.view).post(new AddAddressRetryRunnable(this));
        }
    }
}
