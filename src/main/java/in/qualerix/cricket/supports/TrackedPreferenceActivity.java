package in.qualerix.cricket.supports;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Preference screen base that starts analytics on start and stops it on stop.
 */
public class TrackedPreferenceActivity extends PreferenceActivity {

	public Analytics	analytics;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics = new Analytics((Context) this);
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics = new Analytics(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		analytics.stopAnalytics(this);
	}

}
