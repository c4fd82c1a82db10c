/*
 * Wraps SharedPreferences so each put opens its own editor and commits at once, writing before it
 * returns; reads pass straight through with the caller's default.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * A preferences file, written at once.
 */
public final class PreferenceStore {
	private SharedPreferences preferences;

	public PreferenceStore(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
