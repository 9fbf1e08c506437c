/*
 * Loads a match's squads in the background once the activity is created and adds one tab per team,
 * each a SquadTeamFragment. The fetched data goes into the inherited match_entity. The task
 * returns -1 when nothing came back and 1 otherwise. When ResultChecks rejects that code, a
 * no-squads page message is shown instead of tabs.
 */
package in.qualerix.cricket.match;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.Squads;

public class SquadsFragment extends MatchTabbedFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		new LoadSquadsData().execute(getActivity().getApplicationContext());
	}

	@Override
	public void onStart() {
		super.onStart();
		trackMatch("Squads");
	}

	class LoadSquadsData extends DisplayContents {

		@Override
		protected Integer doInBackground(Context... params) {
			super.doInBackground(params);
			match_entity = new CricketApi().getMatchSquads(C, id_series, id_match);
			return match_entity == null ? -1 : 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			
	        if (ResultChecks.isValidCode(result)) {
	            try {
	                int num_team = 0;
	                for (Squads squad : match_entity.squads) {
	                    Bundle b = new Bundle();
	                    // The team's position in the squads list is passed under the "INNINGS_NO"
	                    // key, so tab order follows list order.
	                    b.putInt("INNINGS_NO", num_team);
	                    SpannableString tab_label = mTabsAdapter.getLabel(squad.team);
	                    mTabsAdapter.addTab(bar.newTab().setText(tab_label), SquadTeamFragment.class, b);
	                    num_team++;
	                }
	            } catch (Exception e) {
	            	// An exception stops the loop, so tabs added before it stay and later teams
	            	// get none.
	            	analytics.exception(e);
	            }
	        }
	        else mCallbacks.setPageText(R.string.no_squads);
	        // Runs for both valid and rejected results, after the tabs or message are set.
	        litePostExecute(result);
	        
		}
		
	}

}
