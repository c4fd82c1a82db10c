package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3104161.MapCardActivity;

final class CallPhoneClickListener
  implements View.OnClickListener
{
  private MapCardInitializer initializer;

  CallPhoneClickListener(MapCardInitializer paramMapCardInitializer)
  {
    this.initializer = paramMapCardInitializer;
  }

  public final void onClick(View paramView)
  {
    Uri localUri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.initializer.activity).phone);
    Intent localIntent = new Intent("android.intent.action.DIAL", localUri);
    this.initializer.activity.startActivity(localIntent);
  }
}
