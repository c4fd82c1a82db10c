/*
 * Opens FileListActivity with isExtends set to true, for a result under request code 3. The result
 * returns to the view's activity, not to this listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.FileListActivity;
import cn.ralrotra.client3104161.view.ActionView;

public final class PickFileClick implements View.OnClickListener
{
	public PickFileClick(ActionView view)
	{
		this.view = view;
	}
	private ActionView view;
	
	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(v.getContext(), FileListActivity.class);
        intent.putExtra("isExtends", true);
        ActionView.getActivity(view).startActivityForResult(intent, 3);
	}
}
