/*
 * Widget references for a personal-center row with two icons, four labels and two rows; the
 * constructor stores nothing, so the fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.view.WeShopPersonalCenterView;

public final class PersonalCenterViewHolder {
    ImageView iconOne;
    ImageView iconTwo;
    TextView labelOne;
    TextView labelTwo;
    TextView labelThree;
    TextView labelFour;
    LinearLayout topRow;
    LinearLayout bottomRow;

    PersonalCenterViewHolder(WeShopPersonalCenterView weShopPersonalCenterView) {}
}
