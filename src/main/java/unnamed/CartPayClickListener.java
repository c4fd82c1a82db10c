/*
 * Passes the cart info's linkAction to ActionLauncher.launch with the cart view's activity, so
 * what a click does depends entirely on that action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderCartView;

/**
 * 点击时执行购物车信息中附带的动作
 */
public final class CartPayClickListener implements View.OnClickListener {

    private WeShopOrderCartView cartView;

    public CartPayClickListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(WeShopOrderCartView.getActivity(this.cartView), WeShopOrderCartView.getCartInfo(this.cartView).linkAction, null);
    }
}
