/*
 * Builds the account-management screen. It inflates the layout, stores its ListView on the
 * activity and fills the list with four string-resource labels through a simple ArrayAdapter. It
 * then attaches the item listener and sets the header.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.ManageAccountActivity;

public final class ManageAccountLayout extends RelativeLayout
{
  final ManageAccountActivity activity;

  public ManageAccountLayout(ManageAccountActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, 2130903147, this);
    activity.listView = ((ListView)findViewById(2131362149));
    activity.listView.setDividerHeight(1);
    // The label order fixes the row positions that ManageAccountItemClickListener switches on, so
    // reordering the labels here changes which screen each row opens.
    String[] labels = new String[4];
    labels[0] = activity.getString(2131165349);
    labels[1] = activity.getString(2131165249);
    labels[2] = activity.getString(2131165351);
    labels[3] = activity.getString(2131165352);
    activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels));
    activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
    activity.setHeader(getResources().getString(2131165283), null);
  }
}
