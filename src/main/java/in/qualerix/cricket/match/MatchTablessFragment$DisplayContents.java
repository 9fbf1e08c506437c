package in.qualerix.cricket.match;

import android.content.Context;
import android.os.AsyncTask;

import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.scores.Info;
import in.qualerix.cricket.utilities.ConnectionMgr;

/**
 * 
 * Contains common {@link AsyncTask} method implementations to load the
 * respective contents of this Fragment.
 * 
 */
public class MatchTablessFragment$DisplayContents extends AsyncTask<Context, Integer, Integer> {
	protected Context C;
	protected Info info;
	final MatchTablessFragment owner;

	/**
	 * Creates the task for the given fragment.
	 * 
	 * @param f : Reference to the outer class
	 */
	protected MatchTablessFragment$DisplayContents(MatchTablessFragment f) {
		owner = f;
	}

	/**
	 * Common implementation of {@link AsyncTask} doInBackground. Returns error
	 * when no match data or match information could be loaded.
	 */
	@Override
	protected Integer doInBackground(Context... ctx) {
		// Stays -1 unless match data with info is found; 1 signals success to ResultChecks.
		int response_code = -1;
		try {
			C = ctx[0];
			// A cached match from ScoreLookup is preferred; the network is tried only when none is
			// found.
			owner.matchData = ScoreLookup.findMatch(owner.id_match);
			if (owner.matchData == null) {
				owner.matchData = new CricketApi().getLiveMatch(C, owner.id_series, owner.id_match);
			}
		} catch (Exception e) {
			owner.analytics.exception(e);
		}
		// Data without an info block counts as a failure even if the match itself loaded.
		if( owner.matchData != null && owner.matchData.info != null) {
			info = owner.matchData.info;
			response_code = 1;
		}
		return response_code;
	}

	@Override
	protected void onPreExecute() {
		owner.mCallbacks.setRefresh(true);
	}

	/**
	 * Hook for subclasses to show a Toast when there is no network available at
	 * the time when user tries to refresh contents.
	 */
	protected void showNetworkErrorToast() {
	}

	/**
	 * Default Async onPostExecute post-processing steps. No view elements are
	 * initialised here.
	 * 
	 * @param response_code : result of doInBackground
	 */
	protected void litePostExecute(Integer response_code) {
		if (!ResultChecks.isValidCode(response_code)) {
			owner.mCallbacks.disableContextMenu();
		}
		// The connectivity flag is checked independently of the result, so a cached success can
		// still show the offline state.
		if (!ConnectionMgr.lastKnownConnectivityState) {
			owner.mCallbacks.setConnectionErrorState(true);
			showNetworkErrorToast();
		}
		// Refresh is always switched off last, whatever the outcome.
		owner.mCallbacks.setRefresh(false);
	}
}
