package in.qualerix.cricket.match;

import android.os.Bundle;

/**
 * 
 * This class lists the various view elements of Partnership Fragment and their
 * behaviors.
 * 
 */
public class PartnershipFragment extends MatchTabbedFragment {

	/**
	 * Override MatchTabbedFragment parent's onActivityCreated method with the
	 * specific loader.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The application context is passed so the background task holds no reference to the
		// activity.
		new PartnershipFragment$LoadPartnershipData(this).execute(getActivity().getApplicationContext());
	}

	/**
	 * Override Fragment method onStart(). Tracks the Partnership view of the
	 * Match screen.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Tracked on every start, so returning to this screen counts again.
		trackMatch("Partnership");
	}
}
