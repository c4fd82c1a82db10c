package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.ContentShowView;

/**
 * Handles the action dialog: listed actions launch, and the extra entry reloads content when the
 * status is not cancelable.
 */
public final class ContentActionDialogClickListener implements
		DialogInterface.OnClickListener {
	private Context context;
	private CharSequence[] items;
	private StatusResult info;

	private ContentShowView view;
	public ContentActionDialogClickListener(final ContentShowView view, StatusResult info,
			Context paramContext, CharSequence[] paramArrayOfCharSequence) {
		this.view=view;
		this.info = info;
		this.context = paramContext;
		this.items = paramArrayOfCharSequence;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// Indexes below the action count map directly to actions.
		if (paramInt < info.actions.size()) {
			ActionLauncher
					.launch(this.context, (ActionItem) info.actions.get(paramInt),null);
		} else if ((paramInt == info.actions.size())
				&& (!info.retryDisabled)) {
			new Thread(this.view.loadContent).start();
		} else {
			CharSequence[] arrayOfCharSequence = this.items;
		}
	}
}
