/*
 * Returns false for each editor action, leaving it to the TextView's default handling; the
 * ActionView argument is not stored.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3104161.view.ActionView;

public final class SilentNumberEditorActionListener implements TextView.OnEditorActionListener
{
	public SilentNumberEditorActionListener(ActionView view){}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		return false;
	}
}
