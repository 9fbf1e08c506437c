/*
 * Settings screen built from the preferences XML. It adds a click listener on the NSettings entry
 * and tracks a page view on start.
 */
package in.qualerix.cricket;

import android.os.Bundle;
import android.preference.Preference;

import in.qualerix.cricket.supports.TrackedPreferenceActivity;

public class AppSettings extends TrackedPreferenceActivity {
    private Preference notificationsPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	try {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		
		// If NSettings is absent, findPreference returns null and the next line throws; the catch
		// reports it.
		notificationsPreference = getPreferenceScreen().findPreference("NSettings");
		notificationsPreference.setOnPreferenceClickListener(new NotificationPrefListener(this));
	} catch(Exception e) {
		analytics.exception(e);
	}
    }
   
    @Override
    public void onStart() {
	super.onStart();
	analytics.track("Settings");
    }
}
