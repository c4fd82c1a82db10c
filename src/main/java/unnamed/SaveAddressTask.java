/*
 * Saves the receiver filled in by SaveAddressClickListener on a worker thread, adding or updating
 * it depending on the view's modify flag. A new address goes out as a GET request to WsReceiverAdd
 * and, on success, takes the returned receiverId; an edit goes through ApiClient.updateReceiver.
 * Success returns the receiver in ReceiverInfo and finishes the activity, with result code 10003
 * for an add and 10001 for an edit. Failures post a message to the handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class SaveAddressTask implements Runnable {
    final SaveAddressClickListener outer;

    SaveAddressTask(SaveAddressClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        try {
            if (!WeShopReceiverAddressAddView.accessIsModify(outer.view)) {
                BaseActivity activity = WeShopReceiverAddressAddView.accessActivity(outer.view);
                ReceiverAddress receiver = WeShopReceiverAddressAddView.accessReceiver(outer.view);
                // Only address and receiverName are URL-encoded; the other values are appended as
                // their string forms. For province 11, city 101, district 1001 and address "Room
                // 5", the query starts ?Province=11&City=101&District=1001 and carries
                // address=Room+5, since URLEncoder turns a space into a plus.
                String url = AppConfig.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + AppConfig.pageExtension
                        + "?Province=" + receiver.provinceId + "&City=" + receiver.cityId
                        + "&District=" + receiver.districtId + "&postCode=" + receiver.postCode
                        + "&address=" + URLEncoder.encode(receiver.address)
                        + "&receiverName=" + URLEncoder.encode(receiver.name)
                        + "&mobileNumber=" + receiver.mobile + "&areaCode=" + receiver.areaCode
                        + "&phoneNumber=" + receiver.phone + "&phoneExt=" + receiver.phoneExt
                        + "&IsDefault=" + receiver.isDefault + AppConfig.getCommonParams(activity);
                AddAddressResult addResult = new AddAddressResult(HttpClient.request(activity, url, 0, true, false));
                if (addResult.status.success) {
                    Intent resultIntent = new Intent();
                    // The id is set before the receiver is put into the intent, so the caller gets
                    // the new id.
                    WeShopReceiverAddressAddView.accessReceiver(outer.view).id = addResult.receiverId;
                    resultIntent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.accessReceiver(outer.view));
                    WeShopReceiverAddressAddView.accessActivity(outer.view).setResult(10003, resultIntent);
                    WeShopReceiverAddressAddView.accessActivity(outer.view).finish();
                } else {
                    WeShopReceiverAddressAddView.accessHandler(outer.view).post(new SaveAddressFailRunnable(this, addResult));
                }
            } else {
                StatusResult updateResult = ApiClient.updateReceiver(WeShopReceiverAddressAddView.accessActivity(outer.view), WeShopReceiverAddressAddView.accessReceiver(outer.view));
                if (updateResult.success) {
                    Intent resultI = new Intent();
                    resultI.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.accessReceiver(outer.view));
                    WeShopReceiverAddressAddView.accessActivity(outer.view).setResult(10001, resultI);
                    WeShopReceiverAddressAddView.accessActivity(outer.view).finish();
                } else {
                    WeShopReceiverAddressAddView.accessHandler(outer.view).post(new SaveAddressErrorRunnable(this, updateResult));
                }
            }
            // Reached after either branch, so the dialog closes whether the save succeeded or was
            // rejected.
            outer.view.loadingDialog.dismiss();
        } catch (Exception e) {
            outer.view.loadingDialog.dismiss();
            e.printStackTrace();
            // An exception on either path shows order_action_failed.
            WeShopReceiverAddressAddView.accessHandler(outer.view).post(() -> WeShopReceiverAddressAddView.accessShowMessage(outer.view, WeShopReceiverAddressAddView.accessActivity(outer.view), WeShopReceiverAddressAddView.accessActivity(outer.view).getString(R.string.order_action_failed)));
        }
    }
}
