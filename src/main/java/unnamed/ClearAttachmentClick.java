/*
 * Clears the form's chosen image: drops the stored image Uri, blanks the preview and hides the
 * remove button.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3104161.view.ActionView;

public final class ClearAttachmentClick implements View.OnClickListener
{
	public ClearAttachmentClick(ActionView view)
	{
		this.view = view;
	}
	private ActionView view;
	
	@Override
	public final void onClick(View v)
	{
		ActionView.setImageUri(view, (Uri)null);
        ActionView.getImageHolder(view).imageView.setImageBitmap(null);
        ActionView.getImageHolder(view).removeButton.setVisibility(View.GONE);
	}
}
