/*
 * Inflates a layout into this LinearLayout and exposes its icon view and title TextView as public
 * fields, so callers can set them directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;

public final class TitledLayout extends LinearLayout
  {
    public View iconView;
    public TextView titleText;

    public TitledLayout(BaseActivity inApp, Context ctx)
    {
      super(ctx);
      inflate(ctx, 2130903216, this);
      iconView = findViewById(2131362538);
      titleText = ((TextView)findViewById(2131362537));
    }
}
