/*
 * Match info screen shown before play begins. loadViewResources starts DisplayData, which on a
 * valid result fills the common header and the scheduled duration, then chooses the indicator and
 * center texts from the match state. refreshScores reloads the data and, once the state is no
 * longer UPCOMING, refreshes the menu and replaces this fragment in the content frame with the
 * fragment tied to the new state.
 */
package in.qualerix.cricket.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.MatchEntity.E_States;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.utilities.Functions;

/**
 * Info screen before play. Besides NOT_STARTED it also renders COMPLETED and SUSPENDED, and any
 * other code leaves the center texts unset.
 */
public class InfoPrestartFragment extends MatchTablessFragment {

	static class DisplayData extends DisplayContents {

		final InfoPrestartFragment outer;
		DisplayData(InfoPrestartFragment outer) {
	    	super(outer);
	    	this.outer = outer;
	    }
		
		@Override
		protected void onPostExecute(Integer result) {
			
			try {
				if(ResultChecks.isValidCode(result)) {	
					outer.setCommonContents(info);

					Functions.setText(outer.matchSummary, info.getMatchDuration());

					// The indicator comes from the state. The center image starts as the prestart
					// icon, and only the suspended-with-toss case swaps it.
					outer.statusIndicator.setImageResource(MatchState.getIndicator(info.state, false));
					outer.centerImage.setImageResource(R.drawable.ic_match_prestart);
					switch(info.state) {
					case MatchState.NOT_STARTED:
						Functions.setText(outer.centerTitle, "Play Starts");
						Functions.setText(outer.centerSubTitle, info.getStartTime());
						break;
					case MatchState.COMPLETED:
						Functions.setText(outer.centerTitle, "Match Abandoned **");
						Functions.setText(outer.centerSubTitle, info.getStartTime());
						break;
					case MatchState.SUSPENDED:
						// A suspended match with a recorded toss shows the toss as the title and a
						// suspension note below it. Without a toss, the subtitle is hidden and
						// only the delay title remains.
						if (info.toss != null) {
							Functions.setText(outer.centerSubTitle, "Play Suspended");
							Functions.setText(outer.centerTitle, info.getToss());
							outer.centerImage.setImageResource(R.drawable.ic_match_toss);
						} else {
							Functions.setText(outer.centerTitle, "Start Delayed");
							outer.centerSubTitle.setVisibility(View.INVISIBLE);
						}
						break;
					default:
						break;
					}
				} else 
					outer.mCallbacks.showToast("Match", "Not Found");
			} catch (Exception e) {
				outer.analytics.exception(e);
			}
			// Runs on every path, including a failed load or a binding exception.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readBundle();
		return inflater.inflate(R.layout.match_prestart, null);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		trackMatch("Upcoming");
	}
	
	@Override
	protected void initLayoutElements() {
		initCommonLayout();
	}
	
	@Override
	public void refreshScores() {
		loadViewResources();
		// The reload started above is asynchronous, so this check reads matchData as held at call
		// time, not the data being fetched.
		E_States matchState = matchData.getMatchStateObject();
		if(matchState != E_States.UPCOMING) {
			try {
				// Failures while refreshing the menu or switching fragments are sent to analytics
				// and the current screen stays.
				mCallbacks.refreshMenu();
				// swap in the fragment for the new match state
				getFragmentManager().beginTransaction()
					.replace(R.id.content_frame, matchState.fragment, "HOME_TAG")
					.commit();
			} catch(Exception e) {
				analytics.exception(e);
			}
		}
	}
}
