/*
 * Handles the confirm button for an order group's second action. It appends itemid, OID and toUID
 * parameters to that action, taken from the group's first item and the group. It then marks the
 * action confirmed and runs it through ActionLauncher with the order view's content layout.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

final class OrderActionConfirmListener implements DialogInterface.OnClickListener {

    private SecondActionClickListener listener;

    OrderActionConfirmListener(SecondActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The ActionItem is changed in place, so each parameter is appended only when its name is
        // not already in the string. This keeps a repeated confirm from adding the same parameter
        // twice.
        if (((ActionItem) listener.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ((ActionItem) listener.orderGroup.actions.get(1)).actionParam += ("&itemid=" + ((OrderItem) listener.orderGroup.items.get(0)).itemId);
        }

        if (((ActionItem) listener.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0) {
            ((ActionItem) listener.orderGroup.actions.get(1)).actionParam += ("&OID=" + ((OrderItem) listener.orderGroup.items.get(0)).orderId);
        }

        if (((ActionItem) listener.orderGroup.actions.get(1)).actionParam.indexOf("toUID") < 0) {
            ((ActionItem) listener.orderGroup.actions.get(1)).actionParam += ("&toUID=" + listener.orderGroup.toUid);
        }

        ((ActionItem) listener.orderGroup.actions.get(1)).confirmed = true;
        ActionLauncher.runAction(listener.adapter.activity, (ActionItem) listener.orderGroup.actions.get(1), WeShopMyOrderView.getContentLayout(listener.adapter.orderView), null, null);
    }
}
