/*
 * Opens ShareActivity for the action and item title captured at construction, starting it from the
 * content view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.ShareActivity;
import cn.ralrotra.client3104161.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
	private ActionItem action;
	private ContentShowView view;
	private ItemInfo info;


	public ShareClickListener(final ContentShowView view, ActionItem action, ItemInfo info) {
		this.view=view;
		this.action = action;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.view.context, ShareActivity.class);
		// Passing this object through putExtra requires ActionItem to be Parcelable or
		// Serializable.
		intent.putExtra("ActionItem", this.action);
		intent.putExtra("Title", this.info.title);
		this.view.context.startActivity(intent);
	}
}
