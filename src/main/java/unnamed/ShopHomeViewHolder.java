/*
 * Caches the child views of one shop_home_row so ShopHomeAdapter can rebind recycled rows. The
 * image boxes are kept because their height is set along with the images. The constructor ignores
 * its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
	ImageView leftImage;
	TextView leftTitle;
	TextView leftPrice;
	LinearLayout leftContainer;
	
	RelativeLayout leftImageBox;
	RelativeLayout rightImageBox;
	
	LinearLayout rightContainer;
	ImageView rightImage;
	TextView rightTitle;
	TextView rightPrice;

	ShopHomeViewHolder(WeShopShopHomeView view) {
		
	}
}
