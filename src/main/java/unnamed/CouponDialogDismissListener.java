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
	 * @param paramDialog
	 *            对话框
	 */
	public CouponDialogDismissListener(MyCouponActivity myCouponActivity, Dialog paramDialog) {
		// The activity argument is accepted but not kept.
		this.dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
