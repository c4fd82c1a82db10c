package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3104161.R;

/**
 * The "loading" dialog that tasks show while they wait for the server.
 */
public final class LoadingDialog2 extends ProgressDialog {

	private LoadingDialog2(Context context) {
		super(context);
	}

	public static LoadingDialog2 create(Context context) {
		LoadingDialog2 dialog = new LoadingDialog2(context);
		dialog.setMessage(context.getString(R.string.loading));
		return dialog;
	}
}
