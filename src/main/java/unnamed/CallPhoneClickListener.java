/*
 * Opens the dialer with the map card's phone number already filled in when the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3104161.MapCardActivity;

final class CallPhoneClickListener
  implements View.OnClickListener
{
  private MapCardInitializer initializer;

  CallPhoneClickListener(MapCardInitializer initializer)
  {
    this.initializer = initializer;
  }

  public final void onClick(View view)
  {
    // The number is read at click time, so it reflects the card info held then, and ACTION_DIAL
    // shows the dialer without placing the call.
    Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.initializer.activity).phone);
    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
    this.initializer.activity.startActivity(intent);
  }
}
