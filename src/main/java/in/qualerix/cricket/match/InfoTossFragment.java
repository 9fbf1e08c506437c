/*
 * Match info screen after the toss and before play. DisplayData fills the common header, shows the
 * toss winner and decision with the start time, and marks the status as live. refreshScores
 * reloads the data and, when the state has moved off TOSS_COMPLETE, refreshes the menu and swaps
 * this fragment for the one tied to the new state.
 */
package in.qualerix.cricket.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.MatchEntity.E_States;
import in.qualerix.cricket.utilities.Functions;

public class InfoTossFragment extends MatchTablessFragment {

	static class DisplayData extends DisplayContents {

		final InfoTossFragment outer;
		DisplayData(InfoTossFragment outer) {
	    	super(outer);
	    	this.outer = outer;
	    }
		
		@Override
		protected void onPostExecute(Integer result) {

			try {
				if(ResultChecks.isValidCode(result)) {
					outer.setCommonContents(info);
					Functions.setText(outer.centerTitle, info.getTossWonTeam());
					Functions.setText(outer.centerSubTitle, info.getTossDecision());
					Functions.setText(outer.matchSummary, "Match Starts at " + info.getStartTime());
					outer.centerImage.setImageResource(R.drawable.ic_match_toss);
					// The live indicator is fixed here rather than derived from the match state.
					outer.statusIndicator.setImageResource(R.drawable.ic_state_circle_live);
				} else {
					outer.mCallbacks.showToast("Match", "Not Found");
				}
			} catch (Exception e) {
				outer.analytics.exception(e);
			}
			// Runs after both the success and failure paths, including when binding threw.
			litePostExecute(result);
		}
		
		@Override
		protected void showNetworkErrorToast() {
			outer.mCallbacks.showToast("Network Connectivity", "Unavailable");
		}
	}
	
	@Override
	protected void loadViewResources() {
		new DisplayData(this).execute(getActivity().getApplicationContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater,	ViewGroup container, Bundle savedInstanceState) {
		readBundle();
		return inflater.inflate(R.layout.match_prestart, null);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		trackMatch("Toss");
	}
	
	@Override
	protected void initLayoutElements() {
		initCommonLayout();
	}
	
	@Override
	public void refreshScores() {
		loadViewResources();
		// The reload is asynchronous, so the switch decision uses the match data held when this
		// method is called.
		E_States matchState = matchData.getMatchStateObject();
		if(matchState != E_States.TOSS_COMPLETE) {
			try {
				mCallbacks.refreshMenu();
				// swap in the fragment for the new match state
				getFragmentManager().beginTransaction()
					.replace(R.id.content_frame, matchState.fragment, "HOME_TAG")
					.commit();
			} catch(Exception e) {
				// A failed menu refresh or fragment swap is reported to analytics, and this screen
				// stays in place.
				analytics.exception(e);
			}
		}
	}
}
