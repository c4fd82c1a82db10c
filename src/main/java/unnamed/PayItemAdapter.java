/*
 * Adapts the activity's payItems list for display. Each PayItem becomes a row with an icon and a
 * name from the payitem layout, plus a PayItemClickListener bound to its position. The adapter
 * holds the activity's list reference, so changes to that list appear after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopPayActivity;

import java.util.ArrayList;

public final class PayItemAdapter extends BaseAdapter {
    ArrayList items;
    Context context;
    private LayoutInflater inflater;
    final WeShopPayActivity activity;

    public PayItemAdapter(WeShopPayActivity activity, Context context) {
        this.activity = activity;
        this.items = activity.payItems;
        this.context = context;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return this.items.size();
    }
    public final Object getItem(int position) {
        return this.items.get(position);
    }
    public final long getItemId(int position) {
        return position;
    }
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on each call.
        View view = this.inflater.inflate(R.layout.payitem, null);
        ImageView image = (ImageView)view.findViewById(R.id.image);
        TextView textView = (TextView)view.findViewById(R.id.textView);
        // Types 3 and 4 map to paylogo_1 and paylogo_2, type 5 to paylogo_5, and any other type to
        // paylogo_ plus its number. For example, type 2 gives paylogo_2, the same icon as type 4.
        if (((PayItem)this.items.get(position)).type == 3) {
            image.setImageResource(this.activity.getResources().getIdentifier("paylogo_1", "drawable", this.activity.getPackageName()));
        } else if (((PayItem)this.items.get(position)).type == 4){
            image.setImageResource(this.activity.getResources().getIdentifier("paylogo_2", "drawable", this.activity.getPackageName()));
        } else if (((PayItem)this.items.get(position)).type == 5){
            image.setImageResource(this.activity.getResources().getIdentifier("paylogo_5", "drawable", this.activity.getPackageName()));
        }else {
            // getIdentifier returns 0 when no drawable has that name.
            image.setImageResource(this.activity.getResources().getIdentifier("paylogo_"+((PayItem)this.items.get(position)).type, "drawable", this.activity.getPackageName()));
        }
        textView.setText(((PayItem)this.items.get(position)).name);

        // The listener keeps the position rather than the item, so it reads the list again when
        // tapped.
        view.setOnClickListener(new PayItemClickListener(this, position));

        return view;
    }
}
