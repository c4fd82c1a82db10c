/*
 * Adapter that lists a grid's alternative actions as rows with a title and an icon. Each row
 * colours the grid's selected index yellow and the other rows white, picks an icon from the
 * action's icon type, and puts a GridOptionClickListener on the title, so tapping a row switches
 * the grid's current action.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.CListGridView;

import java.util.ArrayList;

public final class GridOptionAdapter extends BaseAdapter
{

  public GridOptionAdapter(CListGridView gridView, ArrayList actions)
  {
	this.view = gridView;
    this.actions = actions;
    // The inflater is taken from the grid's activity once and reused for every row.
    this.inflater = ((LayoutInflater)CListGridView.getActivity(this.view).getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.actions.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.actions.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem action = (ActionItem)this.actions.get(position);
    ItemHolder holder;
    // For a null action the convertView passed in is returned as it is, and it may be null.
    if (action != null)
    {
     // A recycled view without a holder tag is treated like no view and a new row is inflated, so
     // the holder cast below only ever sees a tag this adapter set.
     if ((convertView == null) || (convertView.getTag() == null)) {
        holder = new ItemHolder(this);
        convertView = this.inflater.inflate(2130903089, null);
        holder.title = (TextView)convertView.findViewById(R.id.title);
        holder.icon = ((ImageView)convertView.findViewById(R.id.logo));
        convertView.setTag(holder);
      }
      else {
        holder = (ItemHolder)convertView.getTag();
      }
      // The colour is set on every bind because a recycled row may still carry the colour of an
      // earlier selection.
      if (CListGridView.getSelectedIndex(this.view) == position)
        holder.title.setTextColor(this.view.getResources().getColor(R.color.yellow));
      else
        holder.title.setTextColor(this.view.getResources().getColor(R.color.white));
      // Only icon types 10 and 11 set an icon. Other types leave the icon view as it was.
      if (action.iconType == 10)
        holder.icon.setImageResource(R.drawable.map_list_near);
      else if (action.iconType == 11)
        holder.icon.setImageResource(R.drawable.map_list_my);
      holder.title.setText(action.title);
      holder.title.setOnClickListener(new GridOptionClickListener(this, action));
    }
    return convertView;
  }

  private LayoutInflater inflater;

  private ArrayList actions;

  final CListGridView view;
}
