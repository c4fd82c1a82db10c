/*
 * Grid adapter that shows each sub-item of a CListGridView as a square image cell. It counts and
 * indexes the grid's sub-item list, builds a cell or reuses a recycled one, loads the item's image
 * at the grid's cell size, and attaches a ChildClickListener that reloads the grid filtered to
 * that sub-item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.MyGridImageView;
import cn.ralrotra.client3104161.view.CListGridView;

import java.util.ArrayList;

public final class ChildAdapter extends BaseAdapter
{

  ChildAdapter(CListGridView gridView, BaseActivity activity)
  {
	this.view = gridView;
    this.subItems = CListGridView.getSubItems(this.view);
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    return this.subItems.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.subItems.get(position);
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
    if (convertView == null)
    {
      // A new cell is built only when there is nothing to recycle. Both of its sides use the
      // grid's cell size, and the image is centred without scaling.
      SubItem firstSubItem = (SubItem)this.subItems.get(position);
      if (firstSubItem == null)
        return imageView;
      imageView = new MyGridImageView(this.activity,true);
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.view), CListGridView.getCellSize(this.view)));
      imageView.setAdjustViewBounds(false);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
    {
      imageView = (MyGridImageView)convertView;
    }
    SubItem subItem = (SubItem)this.subItems.get(position);
    // The URL and the loader get the cell size as width and 0 as height, so only the width is
    // fixed here.
    this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, subItem.imageUrl, CListGridView.getCellSize(this.view), 0), imageView, this.activity.defaultImage, CListGridView.getCellSize(this.view), 0, null, 0);
    imageView.setClickable(true);
    // A new listener on every bind ties a recycled cell to its current sub-item and not to the one
    // it showed before.
    imageView.setOnClickListener(new ChildClickListener(this, subItem));
    return imageView;
  }

  final CListGridView view;

  /**
   * Package-visible so GridRefreshTask can point it at the grid's current sub-items before it
   * calls notifyDataSetChanged.
   */
  ArrayList subItems;

  private BaseActivity activity;
}
