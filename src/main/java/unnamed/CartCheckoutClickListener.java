/*
 * Handles the checkout button. If the cart info has a receiver address, it shows the loading
 * dialog and posts a CheckoutRunnable to the view's UI handler. Otherwise it shows a prompt
 * message and submits nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderCartView;

/**
 * 提交订单按钮点击时响应的处理器
 */
public final class CartCheckoutClickListener implements View.OnClickListener {

    final WeShopOrderCartView cartView;

    public CartCheckoutClickListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

    @Override
    public final void onClick(View view) {
        if (WeShopOrderCartView.getCartInfo(this.cartView).receiverAddress != null) {
            WeShopOrderCartView.getLoadingDialog(this.cartView).show();
            WeShopOrderCartView.getUiHandler(this.cartView).post(new CheckoutRunnable(this));
        } else {
            WeShopOrderCartView.showMessage(this.cartView, WeShopOrderCartView.getActivity(this.cartView), "\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740\uff01");
        }
    }
}
