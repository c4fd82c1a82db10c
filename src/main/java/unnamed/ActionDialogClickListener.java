/*
 * Handles a choice in a dialog whose entries line up with a StatusResult. An index below the
 * action count launches that action, the next index starts a reload, and the last entry closes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	private ActionView view;
	private StatusResult data;
	private CharSequence[] items;

	public ActionDialogClickListener(ActionView view, StatusResult data,
			CharSequence[] items) {
		this.view = view;
		this.data = data;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With retry disabled, the index just past the actions skips the reload branch and
		// finishes the activity only if it is also the last entry.
		if (which < data.actions.size())
			ActionLauncher.launch(ActionView.getActivity(view), (ActionItem) data.actions.get(which),
					null);
		else if (which == data.actions.size() && !data.retryDisabled) {
			ActionView.getLoadingDialog(view).show();
			(new Thread(ActionView.getLoadMoreTask(view))).start();
		} else if (which == items.length - 1)
			ActionView.getActivity(view).finish();

	}

}
