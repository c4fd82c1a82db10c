/*
 * Starts a PayTask with the activity's payAction and the tapped item's type. Type 1 runs only when
 * a network is available and shows no dialog. Type 2 first shows and stores a processing dialog.
 * Other types are ignored.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client3104161.PaylistActivity;
import cn.ralrotra.client3104161.R;

final class PaylistClickListener implements View.OnClickListener {
    private PaylistAdapter adapter;
    private int position;

    PaylistClickListener(PaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    public final void onClick(View v) {
        switch (((PaylistItem)this.adapter.items.get(this.position)).type) {
            case 1:
                // Without a network, the tap has no effect.
                if (HashUtil.isNetworkAvailable(this.adapter.activity)) {
                    PayTask task = new PayTask(this.adapter.activity, this.adapter.activity.payAction, this.adapter.context, ((PaylistItem)this.adapter.items.get(this.position)).type);
                    task.execute();
                }
                break;
            case 2:
                // The dialog is stored on the activity before the task starts, so the task's later
                // steps can reach it.
                PaylistActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.prompt_payprocessing)));
                PayTask task2 = new PayTask(this.adapter.activity, this.adapter.activity.payAction, this.adapter.context, ((PaylistItem)this.adapter.items.get(this.position)).type);
                task2.execute();
                break;
            default:
        }
    }
}
