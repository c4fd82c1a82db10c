/*
 * Shows an exception's message as a long toast on the view's activity; SpinnerItemSelectedListener
 * posts it to the view's handler instead of running it on its worker thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.view.ActionView;

final class ErrorToastRunnable implements Runnable
{
	ErrorToastRunnable(SpinnerItemSelectedListener listener, Exception ex)
	{
		this.listener = listener;
		this.error = ex;
	}
	private SpinnerItemSelectedListener listener;
	private Exception error;
	@Override
	public final void run()
	{
		Toast.makeText(ActionView.getActivity(listener.view), error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
