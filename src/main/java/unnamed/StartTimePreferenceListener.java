/*
 * Handles a change to the start-time list preference. It shows the chosen value followed by a
 * suffix string resource as the summary and saves the value under "starttime" in the shared
 * preferences file. It returns true so the selection is kept.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3104161.LocalSettingsActivity;

public final class StartTimePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public StartTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference changedPreference, Object newValue)
  {
    this.preference.setSummary((String)newValue + this.activity.getString(2131165205));
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3104161_preferences", Context.MODE_PRIVATE).edit();
    editor.putString("starttime", (String)newValue);
    editor.commit();
    return true;
  }
}
