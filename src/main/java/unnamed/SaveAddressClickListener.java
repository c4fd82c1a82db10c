/*
 * Checks the add-address form and, when every check passes, starts the save. Checks run in a fixed
 * order (region, address, name, mobile, postcode), and the first that fails shows its toast and
 * stops. Each text field is copied into the receiver as soon as it passes, so a later failure
 * leaves the earlier fields already written. A full pass builds fullAddress, copies the default
 * flag, shows the loading dialog and runs SaveAddressTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

public final class SaveAddressClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public SaveAddressClickListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // A zero id at any of the three levels counts as not picked; for example, province and
        // city set but districtId 0 shows weshop_receiver_city and stores nothing.
        if (WeShopReceiverAddressAddView.accessReceiver(this.view).provinceId == 0
                || WeShopReceiverAddressAddView.accessReceiver(this.view).cityId == 0
                || (WeShopReceiverAddressAddView.accessReceiver(this.view).districtId == 0)) {
            Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.weshop_receiver_city, Toast.LENGTH_SHORT)
                    .show();
        } else if (WeShopReceiverAddressAddView.accessAddressEdit(this.view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.weshop_receiver_address,
                    Toast.LENGTH_SHORT).show();
        } else {
            // The empty check above tests length only, so an address made only of spaces passes
            // and is kept as typed.
            WeShopReceiverAddressAddView.accessReceiver(this.view).address = WeShopReceiverAddressAddView.accessAddressEdit(this.view).getText().toString();
            if (WeShopReceiverAddressAddView.accessNameEdit(this.view).getText().length() == 0) {
                Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.weshop_receiver_name,
                        Toast.LENGTH_SHORT).show();
            } else {
                WeShopReceiverAddressAddView.accessReceiver(this.view).name = WeShopReceiverAddressAddView.accessNameEdit(this.view).getText().toString();
                if (WeShopReceiverAddressAddView.accessMobileEdit(this.view).getText().length() == 0) {
                    Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view), R.string.weshop_receiver_mobile,
                            Toast.LENGTH_SHORT).show();
                } else {
                    WeShopReceiverAddressAddView.accessReceiver(this.view).mobile = WeShopReceiverAddressAddView.accessMobileEdit(this.view)
                            .getText().toString();
                    if (WeShopReceiverAddressAddView.accessPostCodeEdit(this.view).getText().length() == 0) {
                        Toast.makeText(WeShopReceiverAddressAddView.accessActivity(this.view),
                                R.string.weshop_receiver_zipcode, Toast.LENGTH_SHORT).show();
                    } else {
                        WeShopReceiverAddressAddView.accessReceiver(this.view).postCode = WeShopReceiverAddressAddView.accessPostCodeEdit(this.view)
                                .getText().toString();
                        // Joins the three shown region names and the address with single spaces,
                        // e.g. "P C D Room 5"; unlike cityName, it is not trimmed.
                        WeShopReceiverAddressAddView.accessReceiver(this.view).fullAddress = WeShopReceiverAddressAddView.accessProvinceText(this.view)
                                .getText()
                                + " "
                                + WeShopReceiverAddressAddView.accessCityText(this.view).getText()
                                + " "
                                + WeShopReceiverAddressAddView.accessDistrictText(this.view).getText()
                                + " "
                                + WeShopReceiverAddressAddView.accessReceiver(this.view).address;
                        // The default flag is read from the view at click time.
                        WeShopReceiverAddressAddView.accessReceiver(this.view).isDefault = WeShopReceiverAddressAddView.accessIsDefault(this.view);
                        // The dialog is shown only on the path that starts the save;
                        // SaveAddressTask dismisses it.
                        view.loadingDialog.show();
                        new Thread(new SaveAddressTask(this)).start();
                    }
                }
            }
        }
    }
}
