/*
 * On click, opens ImageViewDialogActivity for one form field's image, passing the field's source
 * id as the "SourceID" extra. The ActionView's activity both builds and starts the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.ImageViewDialogActivity;
import cn.ralrotra.client3104161.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
	private ActionView view;
	private FormField sourceItem;

	public ActionImageClickListener(ActionView view, FormField sourceItem) {
		this.view = view;
		this.sourceItem = sourceItem;
	}

	@Override
	public final void onClick(View clicked) {
		Intent intent = new Intent(ActionView.getActivity(view),
				ImageViewDialogActivity.class);
		intent.putExtra("SourceID", sourceItem.sourceId);
		ActionView.getActivity(view).startActivity(intent);
	}

}
