/*
 * Opens OptionListActivity from the grid's last cell, passing isExtends as true and the
 * configuration's hideAccount flag under HideAccount. The activity's configuration must already be
 * loaded, because it is read on every click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.main;

final class OptionListClickListener implements View.OnClickListener {
	private ItemAdapter adapter;

	OptionListClickListener(ItemAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {

		Intent opintent = new Intent(adapter.activity,OptionListActivity.class)
		.putExtra("isExtends", true)
		.putExtra("HideAccount", main.getConfig(adapter.activity).hideAccount);
		adapter.activity.startActivity(opintent);
	}
}
