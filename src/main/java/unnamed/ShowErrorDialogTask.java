package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.view.CListGridView;

/**
 * Offers retry or leaving the screen after a load threw an exception.
 */
final class ShowErrorDialogTask implements Runnable {
	ShowErrorDialogTask(GridLoadTask loadtask, Exception exception)
	{
		this.loader=loadtask;
		this.exception = exception;
	}

	@Override
	public final void run()
	{
		// Building or showing the dialog can throw; the failure is swallowed so the UI thread is
		// not taken down.
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(CListGridView.getActivity(this.loader.view));
			builder.setIcon(2130837672).setTitle(2131165224).setMessage(this.exception.getMessage()).setPositiveButton(2131165223, new GridRetryClickListener(this)).setNegativeButton(2131165225, new FinishClickListener3(this)).show();
			return;
		}
		catch (Exception ignored) {
		}
	}

	final GridLoadTask loader;

	private Exception exception;
}
