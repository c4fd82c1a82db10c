/*
 * Click listener for a button inside a coupon dialog. It dismisses the dialog first and then
 * reloads the coupon list, so the list is current once the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3104161.MyCouponActivity;

public final class DialogDismissListener implements View.OnClickListener {
    private MyCouponActivity activity;
    private Dialog dialog;

    public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        MyCouponActivity.refreshCoupons(this.activity);
    }
}
