/*
 * Handles a new check-interval choice. It shows the matching label as the preference summary and
 * saves the raw value under "interval" in the app's private preferences. When the data_provider
 * string is "http", it also stops and then starts CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3104161.CheckNewService;
import cn.ralrotra.client3104161.LocalSettingsActivity;
import cn.ralrotra.client3104161.R;

public final class IntervalPreferenceListener
implements android.preference.Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public IntervalPreferenceListener(LocalSettingsActivity activity, ListPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changedPreference, Object newValue)
	{
		int i;
		// Linear search over the first three interval values; if none matches, i ends at 3 and the
		// summary reads intervalEntries[3].
		for (i = 0; (i < 3) && (!this.activity.intervalValues[i].equals(newValue)); i++);
		this.preference.setSummary(this.activity.intervalEntries[i]);
		
		// 保存设置
		SharedPreferences settings = this.activity.getSharedPreferences(
				"cn.ralrotra.client3104161_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit ();
        editor.putString("interval", (String)newValue);
        // commit() writes synchronously, so the value is saved before the service restart below.
        editor.commit ();

		if (this.activity.getString(R.string.data_provider).equals("http"))
		{
			this.activity.stopService(new Intent(this.activity, CheckNewService.class));
			this.activity.startService(new Intent(this.activity, CheckNewService.class));
		}
		// Returning true lets the preference also record the new value itself.
		return true;
	}
}
