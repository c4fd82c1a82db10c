/*
 * Runs on a worker thread to tell the server that the user accepts one coupon record, then asks
 * the coupon screen to refresh. The request address is the configured base URL, the accept path
 * with the record id, and the shared common parameters. On a successful status it sends message
 * code 1, the code CouponHandler reacts to, to the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 接受优惠券的线程任务
 *
 */
public final class AcceptCouponTask implements Runnable {
    private MyCouponActivity activity;
    /**
     * Id of the coupon record, sent as the logId query value.
     */
    private int couponLogId;

    public AcceptCouponTask(MyCouponActivity activity, int couponLogId) {
        this.activity = activity;
        this.couponLogId = couponLogId;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(this.activity);
            String serverUrl = AppConfig.getBaseUrl(context, "");
            String session = AppConfig.getCommonParams(context);
            // Example: id 42 gives the base URL, then /weshop/coupon/WsAcceptCoupon.json?logId=42,
            // then the common parameters.
            String url = serverUrl
                            + "/weshop/coupon/WsAcceptCoupon.json?logId=" + couponLogId
                            + session;

            // Only a true success flag in StatusInfo leads to a refresh. A false status sends
            // nothing, and any exception from the request or the parse is printed and dropped, so
            // the screen stays as it was.
            if ((new StatusResult(HttpClient.request(context, url, 0, true, false)
                            .getObject("StatusInfo"))).success) {
                Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
