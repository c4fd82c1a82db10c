/*
 * Dialog button listener that does nothing when clicked; the constructor accepts the add-address
 * view but keeps no reference to it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

public final class AddressAddNoOpDialogClickListener implements DialogInterface.OnClickListener {

    public AddressAddNoOpDialogClickListener(WeShopReceiverAddressAddView view) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
