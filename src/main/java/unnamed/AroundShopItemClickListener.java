/*
 * Opens a tapped shop's details: it builds an ActionItem of type 281 and runs an
 * AroundShopDetailTask with the id of the shop at the tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3104161.view.WeShopAroundView;

/**
 * 获取商家信息监听类
 *
 */
public final class AroundShopItemClickListener implements AdapterView.OnItemClickListener {
    
    private WeShopAroundView aroundView;
    
    public AroundShopItemClickListener(WeShopAroundView aroundView) {
    	this.aroundView = aroundView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ActionItem action = new ActionItem();
        action.actionType = 281;
        
        // The position indexes getShops directly, the same list the shop adapter is built over.
        AroundShopDetailTask shopDetailTask = new AroundShopDetailTask(WeShopAroundView.getActivity(aroundView),
                action, 1, ((ShopInfo) WeShopAroundView.getShops(aroundView).get(position)).id, null, null, null);
        shopDetailTask.execute();
    }
}
