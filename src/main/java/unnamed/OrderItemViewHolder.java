/*
 * Holds the eight views of one order row, stored in the row's tag, so OrderListAdapter can rebind
 * a recycled row without finding its views again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

/**
 * 订单项视图保持器
 */
public final class OrderItemViewHolder {

    TextView nameView;
    ImageView iconView;
    TextView statusView;
    TextView subtitleView;
    TextView amountView;
    TextView countView;
    TextView firstActionView;
    TextView secondActionView;

    OrderItemViewHolder(WeShopMyOrderView orderView) {
    }
}
