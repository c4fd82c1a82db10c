/*
 * Supplies rows for the nearby shop list, binding each ShopInfo's photo, name, opening hours,
 * address and discount badge into a recycled row. Rows keep their child views in an
 * AroundShopViewHolder tag, so findViewById runs only when a row is first inflated. The list
 * passed in is shared: AroundShopsUpdateRunnable passes the view's getShops list, which
 * AroundShopsLoadRunnable appends to and the search and area listeners clear, so each change needs
 * notifyDataSetChanged. Photos are fetched through the activity's imageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.RoundImageView;
import cn.ralrotra.client3104161.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 周边商家列表的Adapter
 *
 */
public final class AroundShopAdapter extends BaseListAdapter {

	private LayoutInflater inflater;
	private WeShopAroundView aroundView;
	private BaseActivity activity;
	private ArrayList shops = new ArrayList();
	
	AroundShopAdapter(WeShopAroundView aroundView, BaseActivity activity, AdapterOptions options,
			ArrayList shops, ListView listView) {
		// The base class gets the same activity, options and list; the fields below keep those
		// references for this class's own use.
		super(activity, options, shops);
		
		this.aroundView = aroundView;
		this.activity = activity;
		this.shops = shops;
		
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    @Override
    public final int getCount() {
    	return shops.size(); // 返回列表选项的数目
    }

    @Override
    public final Object getItem(int position) {
    	return shops.get(position); // 根据position返回需要显示的对象
    }

    @Override
    public final long getItemId(int position) {
    	// Ids equal positions, so they name a different shop once the list is cleared and
    	// refilled.
    	return position; // 以position作为id
    }

    @Override
    protected final View getItemView(int position, View view, ViewGroup parent) {
        AroundShopViewHolder holder;

        // A row tagged with anything but an AroundShopViewHolder is inflated anew.
        if (view != null &&
            view.getTag() != null &&
            view.getTag() instanceof AroundShopViewHolder) {
            // 存在可复用的View，则使用原view即可
        	holder = (AroundShopViewHolder) view.getTag();
        } else {
        	view = inflater.inflate(R.layout.around_list_items, null);

        	// 根据xml描述的空间结构，初始化每个列表item的各个UI控件
        	holder = new AroundShopViewHolder(aroundView);
        	holder.photoImage = (RoundImageView) view.findViewById(R.id.areas_image);
        	holder.discountText = (TextView) view.findViewById(R.id.areas_discount);
        	holder.nameText = (TextView) view.findViewById(R.id.areas_shopname);
        	holder.hoursText = (TextView) view.findViewById(R.id.areas_hours);
        	holder.addressText = (TextView) view.findViewById(R.id.areas_address);

            // 为item设置ViewHolder标签
        	view.setTag(holder);
        }

        // 获取商家列表项数据
        final ShopInfo shopInfo = (ShopInfo) shops.get(position);

        // Empty image, name or address fields clear what a recycled row showed before; the hours
        // field gets a placeholder when empty.
        if (shopInfo != null) {
            // 设置照片
            if (!shopInfo.imageUrl.equals("")) {
                activity.imageLoader.loadImage(activity, shopInfo.imageUrl, holder.photoImage, null, 70, 70, "", 0);
            } else {
                // Both the tag and the drawable are cleared so a recycled row does not keep
                // showing the previous shop's photo.
                holder.photoImage.setTag(null);
                holder.photoImage.setImageDrawable(null);
            }
            
            // 设置店名
            if (!shopInfo.name.equals("")) {
                holder.nameText.setText(shopInfo.name);
            } else {
                holder.nameText.setText("");
            }
            
            // 设置营业时间
            if (!shopInfo.hours.equals("")) {
                holder.hoursText.setText("营业时间: " + shopInfo.hours);
            } else {
                holder.hoursText.setText("营业时间: 暂无");
            }
            
            // 设置地址
            if (!shopInfo.address.equals("")) {
                holder.addressText.setText(shopInfo.address);
            } else {
                holder.addressText.setText("");
            }
            
            // 设置折扣图标
            switch (shopInfo.discountType) {
            case 1:
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountText.setText("折");
                holder.discountText.setBackgroundColor(aroundView.getResources().getColor(R.color.list_discount));
                break;
            default:
                holder.discountText.setVisibility(View.INVISIBLE);
                break;
            }
        }
        
        return view;
    }
}
