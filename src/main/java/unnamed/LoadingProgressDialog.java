package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3104161.R;

/**
 * The "loading" dialog that tasks show while they wait for the server.
 */
public final class LoadingProgressDialog extends ProgressDialog {

	private LoadingProgressDialog(Context context) {
		super(context);
	}

	/**
	 * The only way to build one, so every such dialog has the loading message set; it is not shown
	 * here.
	 */
	public static LoadingProgressDialog create(Context context) {
		LoadingProgressDialog dialog = new LoadingProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		return dialog;
	}
}
