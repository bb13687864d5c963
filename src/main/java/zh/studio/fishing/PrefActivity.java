package zh.studio.fishing;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: click sound (soundCh), vibration (vibroCh) and text size (pref_size), stored in the
 * default SharedPreferences.
 */
public class PrefActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
