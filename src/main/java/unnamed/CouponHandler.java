/*
 * Handler that reloads the coupon list whenever it receives message code 1, which the accept and
 * reject tasks send after a successful server call. Other codes only reach the default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 优惠券处理Handler，优惠券操作完成之后，通知UI刷新界面数据
 *
 */
public final class CouponHandler extends Handler {
    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            MyCouponActivity.refreshCoupons(activity);
        }
        super.handleMessage(msg);
    }
}
