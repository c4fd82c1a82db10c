/*
 * Saves the shown receiver address: the click shows the loading dialog, then runs
 * ReceiverDetailSaveTask on a new thread, which reaches the view through this listener.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressDetailView;

public final class ReceiverDetailSaveClickListener implements View.OnClickListener {
    final WeShopReceiverAddressDetailView view;

    public ReceiverDetailSaveClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressDetailView.accessLoadingDialog(this.view).show();
        new Thread(new ReceiverDetailSaveTask(this)).start();
    }
}
