/*
 * Submits a form when one of its buttons is clicked, passing the button's ActionItem, the shared
 * field list and the clicked view's context to ActionView.submitAction.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.ActionView;

import java.util.ArrayList;

final class ButtonClickListener implements View.OnClickListener
{
	ButtonClickListener(ActionViewBuilder owner, ActionItem item, ArrayList fields)
	{
		this.owner = owner;
		this.item = item;
		this.fields = fields;
	}
	private ActionViewBuilder owner;
	private ActionItem item;
	private ArrayList fields;
	
	
	@Override
	public final void onClick(View v)
	{
		ActionView.submitAction(owner.view, v.getContext(), item, fields);
	}
	
}
