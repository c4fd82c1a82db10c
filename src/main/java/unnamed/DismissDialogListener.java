/*
 * Closes the dialog whose button was pressed, whatever the button; the constructor ignores the
 * view it is given.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopAroundView;

/**
 * 对话框按钮事件监听器，点击后关闭对话框
 *
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    
    public DismissDialogListener(WeShopAroundView aroundView) {}
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
