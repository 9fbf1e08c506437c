package in.qualerix.cricket;

import android.content.Context;

import in.qualerix.cricket.utilities.Functions;

/**
 * Shows the welcome dialog, unless it was turned off for this version.
 */
class WelcomeTask implements Runnable {
	final AppHome home;

	WelcomeTask(AppHome home) {
		this.home = home;
	}

	@Override
	public void run() {
		// The version code is part of the preference file name, so each new version shows the
		// dialog again. Splash defaults to true, so a fresh install shows it.
		String splashTag = "Welcome" + Functions.getVersionCode(home);
		if (home.getSharedPreferences(splashTag, Context.MODE_PRIVATE).getBoolean("Splash", true))
			new SplashDialogFragment().show(home.getSupportFragmentManager(), splashTag);
	}
}
