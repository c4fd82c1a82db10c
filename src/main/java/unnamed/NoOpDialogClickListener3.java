package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

/**
 * Dialog button listener that does nothing, so pressing the button only closes the dialog.
 */
public final class NoOpDialogClickListener3 implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener3(WeShopReceiverAddressAddView view) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
