/*
 * Reports every editor action as unhandled, so the TextView's default handling runs; the
 * ActionView argument is not stored.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3104161.view.ActionView;

public final class SilentLongTextEditorActionListener implements TextView.OnEditorActionListener
{
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		return false;
	}
	
	public SilentLongTextEditorActionListener(ActionView view){}
}
