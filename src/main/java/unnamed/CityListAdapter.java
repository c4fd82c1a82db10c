/*
 * Binds the picker's CityInfo entries to select_city_row views and attaches a fresh touch listener
 * and click listener on each bind. The first rows, up to the view's level, are header rows for
 * cities already chosen. getView colors those rows apart, and the listeners use the same index to
 * tell headers from choices. The list stored is the one passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
  final WeShopSelectCityView view;
  /**
   * getView and the listeners cast every entry to CityInfo, so only CityInfo objects may be stored
   * here.
   */
  public ArrayList cities = new ArrayList();
  private LayoutInflater inflater;

  public CityListAdapter(final WeShopSelectCityView view, Context context, ArrayList listInfo) {
    this.view = view;
    this.cities = listInfo;
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount() {
    return cities.size();
  }

  @Override
  public final Object getItem(int position) {
    return cities.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View v, ViewGroup parent) {
    CityInfo item = (CityInfo)cities.get(position);
    
    if (item != null) {
      
      CityItemViewHolder holder;
      
      // A recycled view is reused only when it carries a CityItemViewHolder tag; anything else is
      // inflated anew.
      if (v == null || v.getTag() == null || (!(v.getTag() instanceof CityItemViewHolder))) {
        holder = new CityItemViewHolder(this, (byte)0);
        v = inflater.inflate(R.layout.select_city_row, null);

        holder.nameView = (TextView)v.findViewById(R.id.cityName);
        v.setTag(holder);
      } else {
        holder = (CityItemViewHolder)v.getTag();
      }
  
      // An empty name clears the recycled text, so that row can't show an earlier row's city name.
      if (!item.name.equals("")) {
        holder.nameView.setText(item.name);
      } else {
        holder.nameView.setText("");
      }
      // Listeners are rebuilt on every bind because a recycled view may have shown another index.
      v.setOnTouchListener(new CityItemTouchListener(this, position));
      
      // These backgrounds are the resting colors CityItemTouchListener restores after a press, so
      // both switches must change together. Example: at level 2, row 0 gets the top color, row 1 a
      // half-alpha copy, and row 2 onward the selector.
      switch (WeShopSelectCityView.getLevel(this.view)) {
      case 1:
        if (0 == position) {
          v.setBackgroundResource(R.color.list_top_item_bg_pressed);
        }
        else{
          v.setBackgroundResource(R.color.city_list_item_background_selector);
        }
        break;
      case 2:
        if (0 == position) {
          v.setBackgroundResource(R.color.list_top_item_bg_pressed);
        }
        else if (1 == position)
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.list_top_item_bg_pressed).replace("#ff", "#7f")));
        else {
          v.setBackgroundResource(R.color.city_list_item_background_selector);
        }
        break;
      default:
        v.setBackgroundResource(R.color.city_list_item_background_selector);
      }
      v.setOnClickListener(new CityItemClickListener(this, position));
    }
    return v;
  }
}
