/*
 * Clears the chosen file: drops the stored file Uri, shows the pick button again and hides the
 * file info.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3104161.view.ActionView;

public final class ClearFileClick implements View.OnClickListener
{
	public ClearFileClick(ActionView view)
	{
		this.view = view;
	}
	private ActionView view;
	
	@Override
	public final void onClick(View v)
	{
		ActionView.setFileUri(view, (Uri)null);
        ActionView.getFilePickButton(view).setVisibility(View.VISIBLE);
        ActionView.getFileInfoView(view).setVisibility(View.GONE);
	}
}
