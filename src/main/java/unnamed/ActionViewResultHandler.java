/*
 * On refresh, copies the header of a stored ActionResponse onto the view's activity, and keeps the
 * current header when the response has none.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ActionView;

public final class ActionViewResultHandler implements ActionCallback
{
	public ActionViewResultHandler(ActionView view, ActionResponse result)
	{
		this.view = view;
		this.result = result;
	}
	
	private ActionView view;
	private ActionResponse result;
	
	@Override
	public final void onRefresh()
	{
		if (result.header != null)
        {
			ActionView.getActivity(view).setHeader(result.header, null);
        }
	}
}
