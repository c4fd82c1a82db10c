/*
 * Adapts the PaylistActivity's payItems list for display. Each PaylistItem becomes a payitem row
 * with an icon and a name, plus a PaylistClickListener bound to its position. The adapter keeps
 * the activity's list reference.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.PaylistActivity;
import cn.ralrotra.client3104161.R;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {
    ArrayList items;
    Context context;
    private LayoutInflater inflater;
    final PaylistActivity activity;

    public PaylistAdapter(PaylistActivity activity, Context context) {
        this.activity = activity;
        this.items = activity.payItems;
        this.context = context;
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
    /**
     * convertView is not reused, so each call inflates a new row.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.payitem, null);
        ImageView image = (ImageView)view.findViewById(R.id.image);
        TextView textView = (TextView)view.findViewById(R.id.textView);

        // The icon is always paylogo_ plus the type. For example, type 1 loads paylogo_1, and a
        // missing drawable gives id 0.
        image.setImageResource(this.activity.getResources()
                .getIdentifier("paylogo_" + ((PaylistItem)this.items.get(position)).type, "drawable", this.activity.getPackageName()));
        textView.setText(((PaylistItem)this.items.get(position)).name);

        view.setOnClickListener(new PaylistClickListener(this, position));

        return view;
    }
}
