/*
 * Dismisses the dialog whose button was clicked and does nothing else. The cart view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopOrderCartView;

/**
 * 对话框按钮点击时关闭对话框的处理器
 */
public final class CartDialogDismissListener implements DialogInterface.OnClickListener {

    public CartDialogDismissListener(WeShopOrderCartView cartView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
