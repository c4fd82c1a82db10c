/*
 * Adapts an order's items list to list rows of two kinds. An item with a product becomes an
 * order-line row with image, flag, name, brief, price, quantity and up to two action buttons. An
 * item without one becomes a summary row filled from the order's summary and totals, not from the
 * item. Rows are built through holder objects, reusing the tag of a passed-in view when it has
 * one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopOrderDetailPage;

public final class WeShopOrderAdapter extends BaseAdapter {
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Its items list must be non-null, because getCount and getView read it directly.
     */
    private OrderData orderData;

    /**
     * The order detail page argument is not kept.
     */
    public WeShopOrderAdapter(WeShopOrderDetailPage orderDetailPage, BaseActivity activity, OrderData orderData) {
        this.activity = activity;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.orderData = orderData;
    }
    public final int getCount() {
        return orderData.items.size();
    }

    public final Object getItem(int position) {
        return orderData.items.get(position);
    }

    /**
     * The position itself serves as the id, so ids are not stable when items change.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        OrderItem orderitem = (OrderItem) orderData.items.get(position);
        // A null item returns the passed-in view unchanged.
        if (orderitem != null) {
            if (orderitem.product != null) {//orderlist
                OrderViewHolder orderviewholder;
                // A new holder and a freshly inflated row are made when there is no view to reuse
                // or the view carries no tag.
                if (view == null || view.getTag() == null) {
                    orderviewholder = new OrderViewHolder(this);
                    view = inflater.inflate(R.layout.weshop_orderlist_item, null);
                    orderviewholder.image = (ImageView) view.findViewById(R.id.bg_img);
                    orderviewholder.flag = (TextView) view.findViewById(R.id.txorderListFlag);
                    orderviewholder.name = (TextView) view.findViewById(R.id.txorderListName);
                    orderviewholder.brief = (TextView) view.findViewById(R.id.txorderListBrief);
                    orderviewholder.money = (TextView) view.findViewById(R.id.txorderListMoney);
                    orderviewholder.quantity = (TextView) view.findViewById(R.id.txorderListQuantity);
                    orderviewholder.actionLeft = (TextView) view.findViewById(R.id.txorderActionLeft);
                    orderviewholder.actionRight = (TextView) view.findViewById(R.id.txorderActionRight);
                } else {
                    orderviewholder = (OrderViewHolder) view.getTag();
                }
                // The image loads through the activity's shared imageLoader into the holder's
                // image view.
                activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, orderitem.imageUrl, 0, 0), orderviewholder.image, null, 0, 0, null, 0);
                // The flag shows only for non-null, non-empty text; otherwise it is set to GONE so
                // no stale flag stays visible.
                if (orderitem.flag != null && !orderitem.flag.equals("")) {
                    orderviewholder.flag.setVisibility(View.VISIBLE);
                    orderviewholder.flag.setText(orderitem.flag);
                } else {
                    orderviewholder.flag.setVisibility(View.GONE);
                }
                orderviewholder.name.setText(orderitem.name);
                orderviewholder.brief.setText(orderitem.brief);
                orderviewholder.money.setText(orderitem.price.format());
                // The quantity reads as the str_orderlist_quantity label followed directly by the
                // number, e.g. the label then 2.
                orderviewholder.quantity.setText(activity.getString(R.string.str_orderlist_quantity) + orderitem.quantity);
                if (orderitem.actions != null) {
                    // actions[0] drives the left button and actions[1] the right; a missing or
                    // null entry hides its button, and entries past the second are ignored.
                    if (orderitem.actions.size() > 0 && orderitem.actions.get(0) != null) {
                        orderviewholder.actionLeft.setVisibility(View.VISIBLE);
                        orderviewholder.actionLeft.setText(((ActionItem) orderitem.actions.get(0)).title);
                        // Action types 244 and 245 get the cancel selector and order_cancel_color
                        // text; any other type gets the second selector and white text, since -1
                        // is opaque white as an ARGB int.
                        if (((ActionItem) orderitem.actions.get(0)).actionType == 244 || ((ActionItem) orderitem.actions.get(0)).actionType == 245) {
                            orderviewholder.actionLeft.setBackgroundResource(R.drawable.weshop_order_btn_cancel_selctor);
                            android.content.res.Resources resources = activity.getResources();
                            orderviewholder.actionLeft.setTextColor(resources.getColor(R.color.order_cancel_color));
                        } else {
                            orderviewholder.actionLeft.setBackgroundResource(R.drawable.weshop_order_btn_cancel_selctor2);
                            orderviewholder.actionLeft.setTextColor(-1);
                        }
                        // A new listener is attached on each bind, so a reused row always acts on
                        // its current item.
                        orderviewholder.actionLeft.setOnClickListener(new ActionOneClickListener(this, orderitem));
                    } else {
                        orderviewholder.actionLeft.setVisibility(View.GONE);
                    }
                    if (orderitem.actions.size() > 1 && orderitem.actions.get(1) != null) {
                        orderviewholder.actionRight.setVisibility(View.VISIBLE);
                        orderviewholder.actionRight.setText(((ActionItem) orderitem.actions.get(1)).title);
                        if (((ActionItem) orderitem.actions.get(1)).actionType == 244 || ((ActionItem) orderitem.actions.get(1)).actionType == 245) {
                            orderviewholder.actionRight.setBackgroundResource(R.drawable.weshop_order_btn_cancel_selctor);
                            android.content.res.Resources resources1 = activity.getResources();
                            orderviewholder.actionRight.setTextColor(resources1.getColor(R.color.order_cancel_color));
                        } else {
                            orderviewholder.actionRight.setBackgroundResource(R.drawable.weshop_order_btn_cancel_selctor2);
                            orderviewholder.actionRight.setTextColor(-1);
                        }
                        orderviewholder.actionRight.setOnClickListener(new ActionTwoClickListener(this, orderitem));
                    } else {
                        orderviewholder.actionRight.setVisibility(View.GONE);
                    }
                } else {
                    // With no action list, both buttons are hidden.
                    orderviewholder.actionLeft.setVisibility(View.GONE);
                    orderviewholder.actionRight.setVisibility(View.GONE);
                }
                // The whole row also gets a click listener for the item.
                view.setOnClickListener(new OrderItemClickListener(this, orderitem));
            } else {//summary
                SummaryViewHolder summaryholder;
                // Same reuse rule as the order-line branch.
                if (view == null || view.getTag() == null) {
                    summaryholder = new SummaryViewHolder(this);
                    view = inflater.inflate(R.layout.weshop_orderlist_summary_item, null);
                    summaryholder.quantityText = (TextView) view.findViewById(R.id.txQuantity);
                    summaryholder.moneyText = (TextView) view.findViewById(R.id.txTnMoney);
                    summaryholder.mailFeeText = (TextView) view.findViewById(R.id.txMailFee);
                    summaryholder.totalText = (TextView) view.findViewById(R.id.txTotal);
                    summaryholder.totalNoteText = (TextView) view.findViewById(R.id.txoa);
                } else {
                    summaryholder = (SummaryViewHolder) view.getTag();
                }
                // Summary rows show order-level values, so every summary item in the list shows
                // the same numbers.
                summaryholder.quantityText.setText(orderData.summary.quantity);
                summaryholder.moneyText.setText(orderData.summary.money);
                summaryholder.mailFeeText.setText(orderData.summary.mailFee);
                summaryholder.totalText.setText(orderData.totals.total);
                summaryholder.totalNoteText.setText(orderData.totals.totalNote);
            }
        }
        return view;
    }
}
