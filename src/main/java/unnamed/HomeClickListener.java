/*
 * Home button for a list view. It starts the main activity from the list's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.main;
import cn.ralrotra.client3104161.view.CListView;

public final class HomeClickListener
  implements View.OnClickListener
{
  public HomeClickListener(CListView listView)
  {
    this.view = listView;
  }

  @Override
  public final void onClick(View clicked)
  {
    Intent intent = new Intent(CListView.getActivity(this.view), main.class);
    // setFlags replaces any flags already on the intent, and addFlags then ORs in the second flag,
    // so the intent carries exactly these two.
    intent.setFlags(67108864);
    intent.addFlags(536870912);
    CListView.getActivity(this.view).startActivity(intent);
  }

  private CListView view;
}
