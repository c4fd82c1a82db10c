package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.OptionListActivity;

/**
 * The option "check for update": asks the server in the background while the progress shows.
 */
final class CheckUpdateOptionClickListener implements View.OnClickListener {
	final OptionAdapter owner;

	CheckUpdateOptionClickListener(OptionAdapter owner) {
		this.owner = owner;
	}

	/**
	 * The dialog shows before the thread starts, so it covers the whole request.
	 */
	@Override
	public final void onClick(View view) {
		OptionListActivity.getProgressDialog(owner.activity).show();
		new Thread(new CheckUpdateTask(this)).start();
	}
}
