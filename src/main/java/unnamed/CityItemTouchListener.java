/*
 * Gives city rows pressed feedback. A down event paints the pressed color, and any other action
 * except a move restores the resting color the adapter gave that row for the current level.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopSelectCityView;

final class CityItemTouchListener
  implements View.OnTouchListener
{
  private CityListAdapter adapter;
  private int number;

  CityItemTouchListener(CityListAdapter adapter, int number)
  {
    this.adapter = adapter;
    this.number = number;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    // Up and cancel both restore the resting color.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      v.setBackgroundColor(v.getResources().getColor(R.color.list_item_bg_pressed));
    }
    else if (event.getAction() != MotionEvent.ACTION_MOVE)
    {
      // These resting colors mirror CityListAdapter.getView: header rows keep the top-item color,
      // row 1 at level 2 gets a faded copy, and the rest are white.
      switch (WeShopSelectCityView.getLevel(this.adapter.view)) {
      case 1:
        if (0 == this.number)
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.list_top_item_bg_pressed)));
        else
          v.setBackgroundColor(Color.WHITE);
        break;
      case 2:
        // Changing the "#ff" prefix to "#7f" lowers the alpha byte of the ARGB string to about
        // half; a color string without that prefix is left unchanged.
        if (0 == this.number)
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.list_top_item_bg_pressed)));
        else if (1 == this.number)
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.list_top_item_bg_pressed).replace("#ff", "#7f")));
        else {
          v.setBackgroundColor(Color.WHITE);
        }
        break;
      default:
        v.setBackgroundColor(Color.WHITE);
      }
    }
    // Returning false leaves the event unconsumed, so the view still detects the click and
    // CityItemClickListener runs.
    return false;
  }
}
