/*
 * A dialog button handler that only dismisses the dialog; the activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.WeShopPayActivity;

public final class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(WeShopPayActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
