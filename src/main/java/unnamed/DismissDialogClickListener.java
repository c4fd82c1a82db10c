/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The list view passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	public DismissDialogClickListener(WeShopCommentListView view) {
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
