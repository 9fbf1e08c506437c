/*
 * Info screen for a finished match. DisplayData fills the common header on a valid result, then
 * shows the man of the match or an abandoned note along with the result text. It then starts
 * SetMatchSummary, which fetches the innings summary off the UI thread and binds it to the section
 * list. The refresh indicator is turned on before that fetch and off after it, whatever the
 * outcome.
 */
package in.qualerix.cricket.match;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.MatchSummary;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoCompletedFragment extends MatchTablessFragment {
	
	static class DisplayData extends DisplayContents {

		final InfoCompletedFragment outer;
		DisplayData(InfoCompletedFragment outer) {
	    	super(outer);
	    	this.outer = outer;
	    }
		@Override
		protected void onPostExecute(Integer result) {
			
			// Binding errors go to analytics instead of crashing, and litePostExecute still runs
			// afterwards.
			try {
				if(ResultChecks.isValidCode(result)) {
					outer.setCommonContents(info);
					// A named man of the match takes precedence. The abandoned text appears only
					// when no one is named and the status contains the lowercase word "abandoned".
					if (info.mom != null) {
						Functions.setText(outer.centerTitle, "Man of the match");
						Functions.setText(outer.centerSubTitle, info.mom);
					}
					else if(info.status.contains("abandoned")) {
						Functions.setText(outer.centerSubTitle, "Match Abandoned");
					}

					Functions.setText(outer.matchSummary, info.status);
					outer.centerImage.setImageResource(R.drawable.ic_match_complete);
					outer.statusIndicator.setImageResource(R.drawable.ic_state_circle_complete);
					// The summary request starts only after the match info has loaded
					// successfully.
					new SetMatchSummary(outer).execute(outer.getActivity());
				} else
					outer.mCallbacks.showToast("Match", "Not Found");
			} catch (Exception e) {
				outer.analytics.exception(e);
			}
			litePostExecute(result);
			
		}
		@Override
		protected void showNetworkErrorToast() {
			outer.mCallbacks.showToast("Network Connectivity", "Unavailable");
		}
		
	}
	
	static class SetMatchSummary extends AsyncTask<Context, Integer, Integer> {

		final InfoCompletedFragment outer;
		private ArrayList<HashMap<String, String>> summaryRows;
		private Context appContext;
		
		SetMatchSummary(InfoCompletedFragment outer) {
			super();
			this.outer = outer;
		}
		@Override
		protected Integer doInBackground(Context... params) {
			// The context is kept so onPostExecute can build the adapter on the UI thread.
			appContext = params[0];
			CricketApi api = new CricketApi();
			MatchSummary summary = api.getMatchSummary(params[0], outer.id_series, outer.id_match);
			// Returns -1 for a missing summary and 1 for success. onPostExecute binds rows only
			// when ResultChecks.isValidCode accepts the code.
			if(summary == null)
				return -1;
			
			summaryRows = summary.getSummaryData();
			return 1;
		}
		@Override
		protected void onPreExecute() {
			outer.mCallbacks.setRefresh(true);
		}
		@Override
		protected void onPostExecute(Integer result) {
			if(ResultChecks.isValidCode(result)) {
				// Each row map's "No", "Team", "Score" and "Overs" values go, in that order, to
				// the innings number, batting team, score and overs views.
				outer.section.setAdapter(new AlternateColoredListAdapter(appContext, summaryRows, R.layout.match_brief_row, 
		    			 												new String [] {"No", "Team", "Score", "Overs"}, 
		    			 												new int [] {R.id.TV_InningsNo, R.id.TV_TeamBat, R.id.TV_TeamScore, R.id.TV_TeamOvers}));
			} 
			outer.mCallbacks.setRefresh(false);
		}
		
	}
	
	@Override
	protected void initLayoutElements() {
		initCommonLayout();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readBundle();
		return inflater.inflate(R.layout.match_complete, null);
	}
	
	@Override
	protected void loadViewResources() {
		new DisplayData(this).execute(getActivity().getApplicationContext());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		trackMatch("Completed");
	}
}
