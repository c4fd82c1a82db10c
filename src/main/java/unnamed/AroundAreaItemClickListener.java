/*
 * Handles a tap on an area row: it records the chosen area, closes the area popup, empties the
 * shop list, resets paging to page 1 and runs the view's load task on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3104161.view.WeShopAroundView;

/** 
 * 地区列表单击事件监听器
 */
public final class AroundAreaItemClickListener implements AdapterView.OnItemClickListener {
    
    private WeShopAroundView aroundView;

    public AroundAreaItemClickListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WeShopAroundView.setSelectedArea(aroundView, (CityInfo) WeShopAroundView.getAreas(aroundView).get(position));
        
        WeShopAroundView.getAreaPopup().dismiss();
        WeShopAroundView.setPageIndex(aroundView, 1);
        // Clearing before the notify keeps the adapter, which may still be null before the first
        // successful load, in step with the now empty list.
        WeShopAroundView.getShops(aroundView).clear();
        if (WeShopAroundView.getShopAdapter(aroundView) != null) {
            WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
        }
        WeShopAroundView.getAreaText(aroundView).setText(WeShopAroundView.getSelectedArea(aroundView).name);
        
        // Started last, after the area and page are set, so a task that reads them sees the new
        // values.
        new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
    }

}
