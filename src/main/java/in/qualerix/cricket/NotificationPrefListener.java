/*
 * Acts as the preference click handler on AppSettings that starts the NotificationSettings screen,
 * using AppSettings itself as the Context for the Intent.
 */
package in.qualerix.cricket;

import android.content.Intent;
import android.preference.Preference;

import in.qualerix.cricket.notification.NotificationSettings;

/**
 * Opens the notification settings from the settings screen.
 */
class NotificationPrefListener implements Preference.OnPreferenceClickListener {
	final AppSettings settings;

	NotificationPrefListener(AppSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		settings.startActivity(new Intent(settings, NotificationSettings.class));
		// Returning true marks the click as handled.
		return true;
	}
}
