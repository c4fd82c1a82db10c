/*
 * Handles the vibrate checkbox changing. It sets the summary to one of two string resources
 * according to the new state, puts the value under "vibrate" in a preferences editor and returns
 * true to accept the change.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3104161.LocalSettingsActivity;

public final class VibratePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference changedPreference, Object newValue)
  {
    // The new value must be a Boolean; the cast throws otherwise.
    this.preference.setSummary(((Boolean)newValue).booleanValue() ? this.activity.getString(2131165338) : this.activity.getString(2131165339));
    this.activity.getSharedPreferences("cn.ralrotra.client3104161_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)newValue).booleanValue());
    return true;
  }
}
