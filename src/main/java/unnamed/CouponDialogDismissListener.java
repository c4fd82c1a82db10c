/*
 * Closes the dialog it was built with whenever its view is clicked; no other work is done.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 优惠券界面对话框关闭
 *
 */
public final class CouponDialogDismissListener implements View.OnClickListener {
	/**
	 * 对话框
	 */
	private Dialog dialog;

	/**
	 * 创建 优惠券界面对话框关闭
	 * 
	 * @param dialog
	 *            对话框
	 */
	public CouponDialogDismissListener(MyCouponActivity myCouponActivity, Dialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Dismisses regardless of which view fired the click.
	 */
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
