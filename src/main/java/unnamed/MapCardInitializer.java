/*
 * Fills in a map card when run, and it sets view text, so it needs the UI thread. It starts
 * loading related data through the activity's data loader, using the card id and the stored
 * coordinates. It then copies the card's title, address, description and phone into their views.
 * Finally it makes the phone row open the dialer and uses the title as the header.
 */
package unnamed;

import cn.ralrotra.client3104161.MapCardActivity;

public final class MapCardInitializer
  implements Runnable
{
  final MapCardActivity activity;

  public MapCardInitializer(MapCardActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // The same latitude and longitude go into the built URL and are also passed to the loader
    // directly.
    this.activity.dataLoader.load(this.activity, ApiClient.buildUrl(this.activity, MapCardActivity.getCardInfo(this.activity).id, MapCardActivity.getLatitude(this.activity), MapCardActivity.getLongitude(this.activity)), MapCardActivity.getHandler(this.activity), this.activity.items, MapCardActivity.getLatitude(this.activity), MapCardActivity.getLongitude(this.activity), null, 0);
    MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
    MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
    MapCardActivity.getDescriptionView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).description);
    MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
    MapCardActivity.getPhoneLayout(this.activity).setOnClickListener(new CallPhoneClickListener(this));
    this.activity.setHeader(MapCardActivity.getCardInfo(this.activity).title, null);
  }
}
