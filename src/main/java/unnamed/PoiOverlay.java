/*
 * Map overlay that turns map items that have coordinates into markers and handles taps on them.
 * The constructor converts each item's coordinates, appends overlay items to the map's shared
 * overlay list, and records which item each overlay index came from. A tap on a marker shows the
 * shared popup bubble with the item's title and marks that marker selected. A second tap runs the
 * item's default action, or opens a map card for action type 16. A tap elsewhere on the map hides
 * the bubble.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3104161.MapCardActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class PoiOverlay extends ItemizedOverlay 
{
  public PoiOverlay(CListMapView listMapView, Drawable marker, ArrayList mapItems, MapView mapView)
  {
    super(marker, mapView);
    this.view = listMapView;
    this.items = mapItems;
    // There is one slot per item. Slots for items without coordinates stay null.
    this.points = new GeoPoint[this.items.size()];
    // Items lacking coordinates get no overlay item; itemIndexes maps each overlay index to its item.
    for (int i = 0; i < this.points.length; i++)
      if ((!((MapItem)this.items.get(i)).detail.location.latitude.equals("")) && (!((MapItem)this.items.get(i)).detail.location.longitude.equals("")))
      {
        this.points[i] = new GeoPoint((int)(1000000.0D * Double.parseDouble(((MapItem)this.items.get(i)).detail.location.latitude)), (int)(1000000.0D * Double.parseDouble(((MapItem)this.items.get(i)).detail.location.longitude)));
        // Items are added to the shared list that MapInitTask passes to addItem, so overlay
        // indexes follow this order.
        CListMapView.getOverlayItems(this.view).add(new OverlayItem(this.points[i], "", ""));
        // With items A (no coordinates), B and C, itemIndexes becomes [1, 2], so overlay index 0
        // refers to B.
        this.itemIndexes.add(i);
      }
  }

  // A second tap on the selected marker runs its action; a tap on another marker shows its bubble.
  @Override
  protected final boolean onTap(int index)
  {
    // The selected index holds an overlay index, and it is reset to -1 once an action runs.
    if (CListMapView.getSelectedIndex(this.view) == index)
    {
      MapItem mapItem = (MapItem)this.items.get(this.itemIndexes.get(CListMapView.getSelectedIndex(this.view)));
      if ((mapItem.actions != null) && (mapItem.actions.size() > 0))
      {
        // Falls back to the first action when none is marked default. The first isDefault action
        // wins.
        ActionItem action = mapItem.actions.get(0);
        for (int j = 0; j < mapItem.actions.size(); j++)
        {
          if (mapItem.actions.get(j).isDefault)
          {
            action = mapItem.actions.get(j);
            break;
          }
        }
        if (action != null)
        {
          // The selection is cleared before the action runs, so the next tap on this marker shows
          // its bubble again instead of repeating the action.
          CListMapView.setSelectedIndex(this.view,-1);
          // Action type 16 opens MapCardActivity with the item's location instead of launching the
          // action.
          if (action.actionType == 16)
          {
            Intent intent = new Intent(CListMapView.getActivity(this.view), MapCardActivity.class);
            intent.putExtra("isExtends", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mapitem", mapItem.detail.location);
            intent.putExtras(bundle);
            CListMapView.getActivity(this.view).startActivity(intent);
            return true;
          }
          ActionLauncher.launch(CListMapView.getActivity(this.view), action, null);
        }
        // This also returns true when the action lookup yields null, so the tap is consumed either
        // way.
        return true;
      }
    }
    else
    {
      // Index refers to overlay items; itemIndexes gives the item whose title is shown.
      GeoPoint point = CListMapView.getOverlayItems(this.view).get(index).getPoint();
      CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
      CListMapView.getPopupView().setVisibility(View.VISIBLE);
      title = (TextView)CListMapView.getPopupView().findViewById(R.id.bubbletitle);
      title.setText(((MapItem)this.items.get(this.itemIndexes.get(index))).detail.location.title);
      // The overlay index is stored here, and the second-tap branch converts it through
      // itemIndexes.
      CListMapView.setSelectedIndex(this.view,index);
    }
    return true;
  }

  @Override
  public final boolean onTap(GeoPoint geopoint, MapView mapview)
  {
	  // Each tap on the map hides the bubble first, and then the superclass handles the tap.
	  CListMapView.getPopupView().setVisibility(View.GONE);
      return super.onTap(geopoint, mapview);
  }

  private TextView title;

  private GeoPoint[] points;

  private ArrayList items;

  /**
   * Holds one entry per overlay item, giving that item's position in items.
   */
  private ArrayList<Integer> itemIndexes = new ArrayList<Integer>();
  
  private CListMapView view;
}
