/*
 * Holds the views of one shopping cart row so an adapter can bind them without repeated lookups;
 * fields are package-private and the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.view.WeShopOrderCartView;

/** 
 * 购物车列表项的ViewHolder，保存item的各个UI控件
 */
public final class CartViewHolder {
    
    ImageView icon;
    TextView statusText;
    ImageView thumbImage;
    LinearLayout topLayout;
    TextView priceText;
    TextView quantityText;
    TextView totalText;
    LinearLayout bottomLayout;
    TextView removeText;
    TextView extraText;
    TextView titleText;

    CartViewHolder(WeShopOrderCartView cartView) {}
}
