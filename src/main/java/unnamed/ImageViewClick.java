/*
 * Opens ImageViewDialogActivity for a form field, passing the field's sourceId as the SourceID
 * extra; no result is expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.ImageViewDialogActivity;
import cn.ralrotra.client3104161.view.ActionView;

public final class ImageViewClick implements View.OnClickListener
{
	public ImageViewClick(ActionView view, FormField field)
	{
		this.view = view;
		this.field = field;
	}
	
	private ActionView view;
	private FormField field;
	
	@Override
	public final void onClick(View v)
	{
		Intent i = new Intent(ActionView.getActivity(view), ImageViewDialogActivity.class);
        i.putExtra("SourceID", field.sourceId);
        ActionView.getActivity(view).startActivity(i);
	}
}
