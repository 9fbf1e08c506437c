package in.qualerix.cricket.match;

import android.os.Bundle;

/**
 * 
 * This class defines the initialisation and view-definition of Full
 * Scorecard-Fragment
 * 
 */
public class ScorecardFragment extends MatchTabbedFragment {

	/**
	 * Override MatchTabbedFragment parent's onActivityCreated method with the
	 * specific loader.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The loader starts after the parent setup so the action bar and tabs adapter are ready.
		new ScorecardFragment$LoadFullScoreData(this).execute(getActivity().getApplicationContext());
	}

	/**
	 * Override Fragment method onStart(). Tracks the Scorecard view of the
	 * Match screen.
	 */
	@Override
	public void onStart() {
		super.onStart();
		trackMatch("Scorecard");
	}
}
