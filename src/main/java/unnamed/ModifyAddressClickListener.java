/*
 * Opens the receiver edit screen for the shown address. The click puts IsModify true, the current
 * receiver and an ActionItem of type 213 into an intent, then starts BaseActivity for request code
 * 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopReceiverAddressDetailView;

public final class ModifyAddressClickListener implements View.OnClickListener {
    private WeShopReceiverAddressDetailView view;

    public ModifyAddressClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressDetailView.accessLoadingDialog(this.view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.accessActivity(this.view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.accessReceiver(this.view));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 213;
        intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressDetailView.accessActivity(this.view).startActivityForResult(intent, 60234);
        // startActivityForResult returns without waiting, so the dialog shown at the start is
        // closed within the same click.
        WeShopReceiverAddressDetailView.accessLoadingDialog(this.view).dismiss();
    }
}
