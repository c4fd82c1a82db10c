/*
 * Holds the photo, name, hours, address and discount views of one shop row, filled once by
 * AroundShopAdapter; the constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3104161.component.RoundImageView;
import cn.ralrotra.client3104161.view.WeShopAroundView;

/**
 * 周边美食每个列表项item的ViewHolder
 *
 */
public final class AroundShopViewHolder {

	RoundImageView photoImage;
	TextView nameText;
	TextView hoursText;
	TextView addressText;
	TextView discountText;
	
	@SuppressWarnings("unused")
	public AroundShopViewHolder(WeShopAroundView aroundView) {}

}
