/*
 * Launches an ActionItem when its view is clicked. Type 260 items start only after
 * HashUtil.checkLogin passes, and then with the flag "1" or "0" taken from the enabled setting.
 * Every other type, 250 included, goes to ActionLauncher.launch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.main;

final class ItemClickListener implements View.OnClickListener {
    private ItemAdapter owner;
    private ActionItem item;
    ItemClickListener(ItemAdapter owner, ActionItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        if (item.actionType == 250 || item.actionType == 260)
        {
            if (item.actionType == 260)
            {
                // If the login check fails, the click does nothing here.
                if (HashUtil.checkLogin(owner.context))
                {
                    if (main.getSettings(owner.activity).enabled)
                    {
                        ActionLauncher.startActionWithFlag(owner.activity, item, "1",null, null);
                    }
                    else
                    {
                        ActionLauncher.startActionWithFlag(owner.activity, item, "0",null, null);
                    }
                }
            }
            else
            {
                ActionLauncher.launch(owner.context, item, null);
            }
        }
        else
        {
        	ActionLauncher.launch(owner.context, item, null);
        }
    }
}
