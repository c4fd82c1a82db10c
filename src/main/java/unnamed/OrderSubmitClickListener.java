/*
 * Click handler that passes the order info's action to ActionLauncher.launch with the view's
 * activity and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView view;

    public OrderSubmitClickListener(WeShopOrderSubmitView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(WeShopOrderSubmitView.getActivity(view), WeShopOrderSubmitView.getOrderInfo(view).action, null);
    }
}
