/*
 * Holds the widget references of a personal-center profile row so a reused row need not look them
 * up again. The constructor keeps nothing, so each field stays null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.LayoutImageView;
import cn.ralrotra.client3104161.component.RoundImageView;
import cn.ralrotra.client3104161.view.WeShopPersonalCenterView;

public final class PersonalCenterProfileHolder {
    RoundImageView avatar;
    LayoutImageView badgeImage;
    TextView nameText;
    TextView levelText;
    TextView infoText;
    TextView pointsText;
    ImageView arrowIcon;
    LinearLayout row;
    View divider;

    PersonalCenterProfileHolder(WeShopPersonalCenterView weShopPersonalCenterView) {}
}
