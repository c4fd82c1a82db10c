/*
 * Dialog button handler that just dismisses the clicked dialog. The constructor does not keep the
 * evaluation view it receives.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 隐藏提示的处理器
 */
public final class EvaluationDialogDismissListener implements DialogInterface.OnClickListener {
    public EvaluationDialogDismissListener(WeShopEvaluationView evaluationView) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
