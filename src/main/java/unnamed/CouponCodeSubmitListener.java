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
	 * @param instance
	 * @param paramEditText
	 * @param paramDialog
	 */
	public CouponCodeSubmitListener(
			MyCouponActivity instance, EditText paramEditText, Dialog paramDialog) {
		this.activity = instance;
		this.input = paramEditText;
		this.dialog = paramDialog;
	}

	@Override
	public final void onClick(View paramView) {
		// Both checks test for non-empty text. Empty input only closes the dialog.
		if ((this.input.getText().length() > 0)
				&& (!this.input.getText().equals("")))
			MyCouponActivity.drawCoupon(this.activity, this.input.getText().toString());
		this.dialog.dismiss();
	}
}
