/*
 * Runs on a worker thread to tell the server that the user rejects one coupon record. On success
 * it asks the coupon screen to refresh by sending message code 1, the code CouponHandler reacts
 * to, to the activity's handler. The request address is the configured base URL, the reject path
 * with the record id, and the common parameters.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 拒绝优惠券的线程任务
 *
 */
public final class RejectCouponTask implements Runnable {
    private MyCouponActivity activity;
    private int couponLogId;

    public RejectCouponTask(MyCouponActivity activity, int couponLogId) {
        this.activity = activity;
        this.couponLogId = couponLogId;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(this.activity);
            String serverUrl = AppConfig.getBaseUrl(context, "");
            String session = AppConfig.getCommonParams(context);
            // Example: id 7 gives the base URL, then /weshop/coupon/WsRejectCoupon.json?logId=7,
            // then the common parameters.
            String url = serverUrl
                            + "/weshop/coupon/WsRejectCoupon.json?logId=" + couponLogId
                            + session;

            // A false status sends nothing. Any exception from the request or the parse is printed
            // and dropped, so the screen stays unchanged.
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
