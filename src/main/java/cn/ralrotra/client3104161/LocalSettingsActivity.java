/*
 * Builds the settings screen in code rather than from XML: two checkboxes, two hour lists and an
 * interval list, each tied to its own change listener. The helper add sets the key and default
 * before attaching each preference, so the stored value is loaded on attachment. Summaries are
 * then computed from the loaded values, not from the defaults.
 */
package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The settings of the background check, kept in cn.ralrotra.client3104161_preferences where the
 * service and the receivers read them: on or off, vibrate, the hours it may notify between, and
 * how often it asks the server.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/** The check intervals in milliseconds; the last is the service's own default. */
	public final String[] intervalValues = { "1800000", "3600000", "10800000", "21600000" };
	/**
	 * The labels for intervalValues, which must match it in order and length, since a value's
	 * index picks its label.
	 */
	public String[] intervalEntries;

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);
		setTitle(2131165342);
		intervalEntries = getResources().getStringArray(R.array.settings_interval_entries);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		// Defaults to checked only when the string resource bgnotification is "1".
		CheckBoxPreference notification = checkBox(screen, "bgnotification", R.string.settings_bgnotification,
				getString(R.string.bgnotification).equals("1"));
		notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));
		CheckBoxPreference vibrate = checkBox(screen, "vibrate", R.string.settings_vibrate, false);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

		// The hour lists store "0" through "23"; each label is the number followed by the same
		// suffix string.
		String[] hours = new String[24];
		String[] hourEntries = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.valueOf(i);
			hourEntries[i] = i + getString(2131165205);
		}
		ListPreference start = list(screen, "starttime", R.string.settings_starttime, hourEntries, hours, "7");
		// The summary is built after add, so it shows the stored hour, or "7" when none is stored.
		start.setSummary(start.getValue() + getString(2131165205));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		ListPreference end = list(screen, "endtime", R.string.settings_endtime, hourEntries, hours, "20");
		end.setSummary(end.getValue() + getString(2131165205));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));

		// The fourth value is the default when nothing is stored.
		ListPreference interval = list(screen, "interval", R.string.settings_interval, intervalEntries, intervalValues,
				intervalValues[3]);
		int index = interval.findIndexOfValue(interval.getValue());
		// findIndexOfValue returns -1 for a stored value that is not in the list; the summary then
		// falls back to the fourth label.
		interval.setSummary(intervalEntries[index < 0 ? 3 : index]);
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
	}

	private CheckBoxPreference checkBox(PreferenceScreen screen, String key, int title, boolean checked) {
		CheckBoxPreference preference = new CheckBoxPreference(this);
		add(screen, preference, key, title, checked);
		// Runs after add, so isChecked reflects the stored state and the summary matches it.
		preference.setSummary(getString(preference.isChecked() ? 2131165338 : 2131165339));
		return preference;
	}

	private ListPreference list(PreferenceScreen screen, String key, int title, String[] entries, String[] values, String value) {
		ListPreference preference = new ListPreference(this);
		preference.setEntries(entries);
		preference.setEntryValues(values);
		preference.setDialogTitle(title);
		add(screen, preference, key, title, value);
		return preference;
	}

	/** Adds a preference under its key; the file's value wins over the default. */
	private void add(PreferenceScreen screen, Preference preference, String key, int title, Object defaultValue) {
		preference.setKey(key);
		preference.setTitle(title);
		// The key and default must be set before addPreference, because attaching is what loads
		// the stored value, or the default when there is none.
		preference.setDefaultValue(defaultValue);
		screen.addPreference(preference);
	}
}
