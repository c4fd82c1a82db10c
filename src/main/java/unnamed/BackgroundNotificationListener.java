/*
 * Reacts to the background-notification checkbox changing by starting or stopping a background
 * service and recording the new value. The service is chosen by a string resource read from the
 * activity and compared against "http" and "socket". If that string matches neither, no service is
 * started or stopped, but the summary and the stored flag still change.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3104161.CheckNewService;
import cn.ralrotra.client3104161.LocalSettingsActivity;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotificationListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public BackgroundNotificationListener(LocalSettingsActivity activity, CheckBoxPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference changed, Object newValue)
  {
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3104161_preferences", Context.MODE_PRIVATE).edit();
    // The new value arrives as a Boolean, and the cast would throw if the preference supplied
    // anything else.
    if (((Boolean)newValue).booleanValue())
    {
      if (this.activity.getString(2131165725).equals("http"))
        this.activity.startService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(2131165725).equals("socket"))
        this.activity.startService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(2131165338));
      editor.putBoolean("bgnotification", true);
      editor.commit();
    }
    else
    {
      if (this.activity.getString(2131165725).equals("http"))
        this.activity.stopService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(2131165725).equals("socket"))
        this.activity.stopService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(2131165339));
      editor.putBoolean("bgnotification", false);
      editor.commit();
    }
    // Returning true lets the checkbox keep its new checked state.
    return true;
  }
}
