/*
 * Grid adapter that shows each map item as a square cell of the grid's cell size. It loads the
 * item's image at that size in both dimensions and attaches a MapItemClickListener on every bind.
 * Its list starts as the grid's map-item list, and GridRefreshTask repoints it on later pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.MyGridImageView;
import cn.ralrotra.client3104161.view.CListGridView;

import java.util.ArrayList;

public final class MapItemGridAdapter extends BaseAdapter
{

  MapItemGridAdapter(CListGridView gridView, BaseActivity activity)
  {
    this.view = gridView;
	this.items = CListGridView.getMapItems(this.view);
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    MyGridImageView imageView = null;
    MapItem mapItem = (MapItem)this.items.get(position);
    if (convertView == null || mapItem == null)
    {
      // A null item, recycled view or not, yields an empty cell of its own.
      if (mapItem == null)
        return new MyGridImageView(this.activity,true);
      imageView = new MyGridImageView(this.activity,true);
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.view), CListGridView.getCellSize(this.view)));
      imageView.setAdjustViewBounds(false);
    }
    else {
      imageView = (MyGridImageView)convertView;
    }

    // Width and height are both the cell size, so a 120-pixel cell asks for a 120 by 120 image.
    this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, mapItem.imageUrl, CListGridView.getCellSize(this.view), CListGridView.getCellSize(this.view)), imageView, this.activity.defaultImage, CListGridView.getCellSize(this.view), CListGridView.getCellSize(this.view), null, 0);
    imageView.setClickable(true);
    // The listener is replaced on every bind, so a recycled cell opens the item it now shows.
    imageView.setOnClickListener(new MapItemClickListener(this, mapItem));
    return imageView;
  }

  private CListGridView view;

  /**
   * Package-visible so GridRefreshTask can swap the list before it calls notifyDataSetChanged.
   */
  ArrayList items;

  BaseActivity activity;
}
