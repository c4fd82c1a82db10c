/*
 * Shows one row per OrderGroup: shop name, the first item's image and name, status, total price,
 * item count, up to two action buttons and a row click listener. Each row is inflated once and
 * then reused through the OrderItemViewHolder in its tag. OrderListApplier creates this adapter
 * for the first page. On later pages it points `items` at the accumulated list and calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * 微店订单列表适配器
 */
public final class OrderListAdapter extends BaseListAdapter {

    /**
     * The constructor replaces this with the caller's list, so the adapter reads the same list the
     * order view appends to.
     */
    ArrayList items = new ArrayList();
    BaseActivity activity;
    final WeShopMyOrderView orderView;
    private LayoutInflater inflater;

    public OrderListAdapter(WeShopMyOrderView orderView, BaseActivity activity, AdapterOptions options, ArrayList items) {
        super(activity, options, items);
        this.orderView = orderView;
        this.activity = activity;
        // The "layout_inflater" system service is fetched once and used for every newly inflated
        // row.
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.items = items;
    }

    @Override
    public final int getCount() {
        // The count is the full list size, so groups that fail the check in getItemView still take
        // up a position.
        return this.items.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // The position is used as the id, so ids follow list order rather than the orders
        // themselves.
        return (long) index;
    }

    /**
     * 根据数据源的位置返回需要显示的view，
     * convertView是当前缓存中可用的view。
     */
    @Override
    public final View getItemView(int index, View convertView, ViewGroup viewGroup) {
        OrderGroup orderGroup = (OrderGroup) this.items.get(index);
        // Only groups with a positive id and at least one item are bound. For any other position,
        // convertView is returned exactly as it was passed in.
        if (orderGroup != null && orderGroup.id > 0 && orderGroup.items != null && orderGroup.items.size() > 0) {
            OrderItemViewHolder holder;
            // A recycled view is reused only if it has a holder in its tag. Otherwise a new row is
            // inflated, its views are looked up, and the holder is stored in the tag.
            if (convertView != null && convertView.getTag() != null) {
                holder = (OrderItemViewHolder) convertView.getTag();
            } else {
                holder = new OrderItemViewHolder(this.orderView);
                convertView = this.inflater.inflate(2130903200, null);

                holder.nameView = (TextView) convertView.findViewById(R.id.weshop_order_item_shop_name);
                holder.iconView = (ImageView) convertView.findViewById(R.id.weshop_order_item_shop_icon);
                holder.statusView = (TextView) convertView.findViewById(R.id.weshop_order_item_status);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.weshop_order_item_subtitle);
                holder.amountView = (TextView) convertView.findViewById(R.id.weshop_order_item_amount);
                holder.countView = (TextView) convertView.findViewById(R.id.weshop_order_item_count);
                holder.firstActionView = (TextView) convertView.findViewById(R.id.weshop_order_item_first_action);
                holder.secondActionView = (TextView) convertView.findViewById(R.id.weshop_order_item_second_action);
                convertView.setTag(holder);
            }

            holder.nameView.setText(orderGroup.shopName);

            // The icon is the first item's image, built by ApiClient.buildImageUrl with zero width
            // and height arguments.
            String avatarUrl = ApiClient.buildImageUrl(this.activity, ((OrderItem) orderGroup.items.get(0)).imageUrl, 0, 0);
            this.activity.imageLoader.loadImage(this.activity, avatarUrl, holder.iconView, null, 0, 0, null, 0);

            holder.statusView.setText(orderGroup.statusText);
            holder.subtitleView.setText(((OrderItem) orderGroup.items.get(0)).name);
            holder.amountView.setText(orderGroup.totalPrice.format());

            // Each "#" in the resource string is replaced with the number of items. With three
            // items, "#" becomes "3".
            holder.countView.setText(this.activity.getString(2131165605).replace("#", String.valueOf(orderGroup.items.size())));

            // Visibility is set on every bind so a reused row never keeps buttons from an earlier
            // group. No actions hides both buttons, one action shows only the first, and two or
            // more show the first two.
            if (orderGroup.actions != null && orderGroup.actions.size() > 0) {
                holder.firstActionView.setVisibility(View.VISIBLE);
                holder.firstActionView.setText(((ActionItem) orderGroup.actions.get(0)).title);
                holder.firstActionView.setOnClickListener(new FirstActionClickListener(this, orderGroup));
            } else {
                holder.firstActionView.setVisibility(View.GONE);
            }

            if (orderGroup.actions != null && orderGroup.actions.size() >= 2) {
                holder.secondActionView.setVisibility(View.VISIBLE);
                holder.secondActionView.setText(((ActionItem) orderGroup.actions.get(1)).title);
                holder.secondActionView.setOnClickListener(new SecondActionClickListener(this, orderGroup));
            } else {
                holder.secondActionView.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a reused row opens the group now at this
            // position.
            convertView.setOnClickListener(new OrderItemClickListener(this, orderGroup));
        }

        return convertView;
    }
}
