/*
 * Fetches a match summary for LiveFragment and appends one row per summary entry to the fragment's
 * section, with number, team, score and overs columns. onPreExecute turns the refresh indicator
 * on, and onPostExecute turns it off after either outcome.
 */
package in.qualerix.cricket.match;

import android.content.Context;
import android.os.AsyncTask;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.MatchSummary;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class SetMatchSummary extends AsyncTask<Context, Integer, Integer> {
		
		private ArrayList<HashMap<String, String>> summaryData;
		private Context context;
		final LiveFragment fragment;
		
		SetMatchSummary(LiveFragment fragment) {
			this.fragment= fragment;
			
		}
		
		@Override
		protected Integer doInBackground(Context... params) {
			// Kept so that onPostExecute can build the adapter on the UI thread.
			context = params[0];
			MatchSummary summary = new CricketApi().getMatchSummary(params[0], fragment.id_series, fragment.id_match);
			// A null summary returns -1, so no rows are added but the refresh indicator is still
			// cleared.
			if (summary == null) {
				return -1;
			}
			summaryData = summary.getSummaryData();
			return 1;
		}
		
		@Override
		protected void onPostExecute(Integer canContinue) {
			if (ResultChecks.isValidCode(canContinue)) {
				AlternateColoredListAdapter adapter = new AlternateColoredListAdapter(context, summaryData, R.layout.match_brief_row, 
						new String[] { "No" , "Team", "Score", "Overs"}, 
						new int[] { R.id.TV_InningsNo, R.id.TV_TeamBat, R.id.TV_TeamScore, R.id.TV_TeamOvers });
				for (int index = 0; index < adapter.getCount(); index++) {
					// Rows are appended, not replaced; the caller clears section before starting
					// this task.
					fragment.section.addView(adapter.getView(index, null, null));
				}
			}
			fragment.mCallbacks.setRefresh(false);
		}
		
		@Override
		protected void onPreExecute() {
			fragment.mCallbacks.setRefresh(true);
		}
	}
