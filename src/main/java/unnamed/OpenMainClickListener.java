/*
 * Opens the main activity with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP. An existing
 * main instance in the task is brought forward and the activities above it are closed, instead of
 * a new instance being stacked on top.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.main;
import cn.ralrotra.client3104161.view.WeShopMyOrderView;

/**
 * 打开首页按钮点击时响应的处理器
 */
public final class OpenMainClickListener implements View.OnClickListener {

    private WeShopMyOrderView orderView;

    public OpenMainClickListener(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }
}
