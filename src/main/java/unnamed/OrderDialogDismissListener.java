/*
 * Dismisses the dialog whose button was clicked and does nothing else. The order view passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

/**
 * 对话框按钮点击时关闭对话框的处理器
 */
public final class OrderDialogDismissListener implements DialogInterface.OnClickListener {

    public OrderDialogDismissListener(WeShopMyOrderView orderView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
