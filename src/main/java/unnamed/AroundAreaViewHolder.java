/*
 * Holds the name TextView of one area row; the constructor ignores its view argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3104161.view.WeShopAroundView;

/**
 * 周边美食区域列表项item的ViewHolder
 *
 */
public final class AroundAreaViewHolder {

	TextView nameText;
	
	@SuppressWarnings("unused")
	public AroundAreaViewHolder(WeShopAroundView aroundView) {}

}
