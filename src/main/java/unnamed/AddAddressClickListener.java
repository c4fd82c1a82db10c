/*
 * Starts loading the city list for the add-address form: a click shows the view's loading dialog,
 * then runs AddAddressTask on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView;

public final class AddAddressClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public AddAddressClickListener(WeShopReceiverAddressAddView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.loadingDialog.show();
        new Thread(new AddAddressTask(this)).start();
    }
}
