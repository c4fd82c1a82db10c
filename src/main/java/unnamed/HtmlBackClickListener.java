/*
 * Back button for the web-app mode. While the web view has history it steps back one page. Once
 * none is left it shows a confirm dialog: accept is handled by ExitOnClickListener, and cancel,
 * having no listener, just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3104161.HtmlModeActivity;
import cn.ralrotra.client3104161.R;

/**
 * The web-app mode's back button: back in the page history; with none left, asks before leaving.
 */
final class HtmlBackClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	HtmlBackClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v) {
		HtmlModeActivity activity = initializer.owner.activity;
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			new AlertDialog.Builder(activity).setIcon(R.drawable.ic_launcher)
					.setTitle(R.string.txt_confirm_dialog_title)
					.setMessage(R.string.txt_exit_dialog_message)
					.setPositiveButton(R.string.txt_accept, new ExitOnClickListener(this))
					.setNegativeButton(R.string.txt_cancel, null).show();
		}
	}
}
