package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 优惠券事件
 *
 */
public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 优惠券列表界面对象
	 */
	private MyCouponActivity activity;

	/**
	 * 创建 优惠券事件
	 * 
	 * @param instance
	 *            优惠券列表界面对象
	 */
	public CouponItemClickListener(MyCouponActivity instance) {
		this.activity = instance;
	}

	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The list has no header row, so the position is the coupon's index.
		if (((Coupon) MyCouponActivity.getCouponList(this.activity).get(position)).actionItem != null)
			ActionLauncher.launch(MyCouponActivity.getContext(this.activity), ((Coupon) MyCouponActivity.getCouponList(
					this.activity).get(position)).actionItem, null);
	}
}
