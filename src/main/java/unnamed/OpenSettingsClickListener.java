/*
 * Click handler created by the option adapter. It starts LocalSettingsActivity from the adapter's
 * activity and passes no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.LocalSettingsActivity;

final class OpenSettingsClickListener
implements View.OnClickListener
{
    private OptionAdapter owner;

    OpenSettingsClickListener(OptionAdapter adapter)
    {
    	owner = adapter;
    }

    public final void onClick(View view) {
		Intent intent = new Intent(owner.activity, LocalSettingsActivity.class);
		owner.activity.startActivity(intent);
    }
}
