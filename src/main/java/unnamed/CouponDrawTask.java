package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.ralrotra.client3104161.MyCouponActivity;
import cn.ralrotra.client3104161.R;

/**
 * 领取优惠券
 *
 */
public final class CouponDrawTask implements Runnable {
	/**
	 * 优惠券列表界面对象
	 */
	final MyCouponActivity activity;
	/**
	 * 优惠券代码
	 */
	private String couponKey;

	/**
	 * 创建 领取优惠券
	 * 
	 * @param activity
	 *            优惠券列表界面对象
	 * @param couponKey
	 *            优惠券代码
	 */
	public CouponDrawTask(MyCouponActivity activity, String couponKey) {
		this.activity = activity;
		this.couponKey = couponKey;
	}

	@Override
	public final void run() {
		// Sends the entered code to draw a coupon and posts success or failure to the UI thread.
		// A failed request posts the failure too.
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			String urlPath = AppConfig.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?";
			// The code is URL-encoded as UTF-8 so spaces and symbols survive the query string.
			urlPath += "key=" + URLEncoder.encode(this.couponKey, "UTF-8");
			urlPath += AppConfig.getCommonParams(context);
			CouponDrawResult drawRes = new CouponDrawResult(HttpClient.request(context, urlPath, 0, true, false));
			if (drawRes.status.success) {
				MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, drawRes));
			} else { 
				MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailureRunnable(this, drawRes)); 
			}
		} catch (Exception e) {
			e.printStackTrace();
			CouponDrawResult failed = new CouponDrawResult(new NetworkObject(null));
			failed.status.message = MyCouponActivity.getContext(this.activity).getString(R.string.order_action_failed);
			MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailureRunnable(this, failed));
		}
	}
}
