/*
 * Supplies rows for a list of area entries, each row showing the name of the CityInfo at its
 * position. Rows are recycled through an AroundAreaViewHolder stored as the view's tag, so each
 * row is inflated once and later calls only rebind its text. The list given to the constructor is
 * kept as the same reference, so callers that change it must call notifyDataSetChanged afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 周边美食区域列表的Adapter
 *
 */
public final class AroundAreaAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private WeShopAroundView aroundView;
	private ArrayList areas = new ArrayList();

	public AroundAreaAdapter(WeShopAroundView aroundView, BaseActivity activity,
			ArrayList areas) {
		super();

		this.aroundView = aroundView;
		this.areas = areas;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    @Override
    public final int getCount() {
    	return areas.size(); // 返回列表选项的数目
    }

    @Override
    public final Object getItem(int position) {
    	return areas.get(position); // 根据position返回需要显示的对象
    }

    @Override
    public final long getItemId(int position) {
    	// Ids are just positions, so an id names a different area whenever the list changes.
    	return position; // 以position作为id
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AroundAreaViewHolder holder;

        // A tag of any other type, or no tag, makes the row inflate afresh instead of casting
        // wrongly.
        if (view != null &&
            view.getTag() != null &&
            view.getTag() instanceof AroundAreaViewHolder) {
            // 存在可复用的View，则使用原view即可
        	holder = (AroundAreaViewHolder) view.getTag();
        } else {
        	view = inflater.inflate(R.layout.around_areas_list_item, null);

        	// 根据xml描述的空间结构，初始化每个列表item的各个UI控件
        	holder = new AroundAreaViewHolder(aroundView);
        	holder.nameText = (TextView) view.findViewById(R.id.arealv_text);

            // 为item设置ViewHolder标签
        	view.setTag(holder);
        }

        // 获取City列表项数据
        final CityInfo areaInfo = (CityInfo) areas.get(position);
        // A null entry leaves the reused row showing whatever name it had before.
        if (areaInfo != null) {
            holder.nameText.setText(areaInfo.name);
        }
        
        return view;
    }
}
