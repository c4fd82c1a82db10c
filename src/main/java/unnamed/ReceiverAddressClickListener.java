/*
 * Handles a click on the receiver info. It shows the loading dialog first. If the cart has no
 * receiver yet, it starts a BaseActivity with action type 211 and "IsFirst" set, using request
 * code 60234, whose result CartActivityResultListener handles. Otherwise it starts a
 * ReceiverInfoLoader thread to fetch the saved addresses first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopOrderCartView;

/**
 * 收货人信息点击时响应的处理器
 */
public final class ReceiverAddressClickListener implements View.OnClickListener {

    final WeShopOrderCartView cartView;

    public ReceiverAddressClickListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderCartView.getLoadingDialog(this.cartView).show();
        Intent intent;
        if (!WeShopOrderCartView.getCartInfo(this.cartView).hasReceiver) {
            intent = new Intent(WeShopOrderCartView.getActivity(this.cartView), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 211;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(this.cartView).startActivityForResult(intent, 60234);
            // Nothing is loaded in this branch, so the dialog is closed immediately. In the other
            // branch, ReceiverInfoLoader closes it.
            WeShopOrderCartView.getLoadingDialog(this.cartView).dismiss();
        } else {
            new Thread(new ReceiverInfoLoader(this)).start();
        }
    }
}
