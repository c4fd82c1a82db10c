/*
 * Inflates the map card layout and hands each found view to the activity through its static
 * setters. It then calls startLoading on the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.MapCardActivity;

public final class MapCardLayout extends LinearLayout
{
  public MapCardLayout(MapCardActivity activity, Context context)
  {
    super(context);
    inflate(context, 2130903109, this);
    MapCardActivity.setImageView(activity, (ImageView)findViewById(2131362080));
    MapCardActivity.setTitleView(activity, (TextView)findViewById(2131362008));
    MapCardActivity.setAddressView(activity, (TextView)findViewById(2131362085));
    MapCardActivity.setDescriptionView(activity, (TextView)findViewById(2131362083));
    MapCardActivity.setPhoneView(activity, (TextView)findViewById(2131362089));
    MapCardActivity.setPhoneLayout(activity, (RelativeLayout)findViewById(2131362087));
    // Called after all the setters, so any code it triggers that reads the views back through the
    // activity's getters finds them already set.
    MapCardActivity.startLoading(activity);
  }
}
