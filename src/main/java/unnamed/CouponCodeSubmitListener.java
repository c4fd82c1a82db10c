/*
 * Handles the submit button of the coupon-code dialog. A non-empty entry is passed to
 * MyCouponActivity.drawCoupon, and the dialog closes in every case.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 优化券CODE码提交
 *
 */
public final class CouponCodeSubmitListener implements View.OnClickListener {
	/**
	 * 优惠券列表界面对象
	 */
	private MyCouponActivity activity;
	/**
	 * 输入控件
	 */
	private EditText input;
	/**
	 * 对话框
	 */
	private Dialog dialog;

	/**
	 * 创建 优化券CODE码提交
	 * 
	 * @param activity
	 * @param input
	 * @param dialog
	 */
	public CouponCodeSubmitListener(
			MyCouponActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The length check decides here, so text made only of spaces still passes and is
		// submitted.
		if ((this.input.getText().length() > 0)
				&& (!this.input.getText().equals("")))
			MyCouponActivity.drawCoupon(this.activity, this.input.getText().toString());
		// Dismissed whether or not anything was submitted, so an empty entry just closes the
		// dialog.
		this.dialog.dismiss();
	}
}
