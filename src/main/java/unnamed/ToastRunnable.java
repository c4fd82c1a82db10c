/*
 * Shows a message as a long toast on the view's activity; it is posted to the view's handler when
 * the catalog request reports a failed status.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.view.ActionView;

final class ToastRunnable implements Runnable
{
	ToastRunnable(SpinnerItemSelectedListener listener, String msg)
	{
		this.listener = listener;
		this.message = msg;
	}
	private SpinnerItemSelectedListener listener;
	private String message;
	@Override
	public final void run()
	{
		Toast.makeText(ActionView.getActivity(listener.view), message, Toast.LENGTH_LONG).show();
	}
}
