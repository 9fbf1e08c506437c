/*
 * Fragment base that gives subclasses an Analytics tracker, starting activity tracking in onStart
 * and stopping it in onStop.
 */
package in.qualerix.cricket.supports;

import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragment;

public class TrackedFragment extends SherlockFragment {

	public Analytics	analytics;

	public TrackedFragment() {

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast selects the Context constructor, which only sets the tracker context.
		analytics = new Analytics((Context) getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics = new Analytics(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		analytics.stopAnalytics(getActivity());
	}
}
