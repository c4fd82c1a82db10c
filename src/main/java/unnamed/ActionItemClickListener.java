/*
 * On click, runs the first action of an ActionResponse through ActionView.performAction, with the
 * view's activity and its current action data's param.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {

	public ActionItemClickListener(ActionView view, ActionResponse group) {
		this.view = view;
		this.group = group;
	}

	@Override
	public final void onClick(View clicked) {
		// The group needs at least one action, since get(0) throws on an empty list.
		ActionView.performAction(this.view, ActionView.getActivity(view),
				(ActionItem) group.actions.get(0), ActionView.getActionData(view).param);
	}

	private ActionView view;
	private ActionResponse group;

}
