/*
 * Loads the current live scores in the background and turns them into list rows for
 * LiveScoresFragment. loadData runs off the main thread: it checks connectivity, reads the scores
 * from ScoreLookup, builds the rows and returns a status code. handleResult runs on the main
 * thread with that code and installs the rows as the fragment's adapter. The loader's fields carry
 * data between the two phases, so each loader instance serves one execution only.
 */
package in.qualerix.cricket;

import android.content.Context;

import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.scores.ScoreFeedEntity;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.widget.CustomListFragment.ListDataLoaderWithoutAnimation;

import java.util.HashMap;
import java.util.List;

class LiveScoresLoader extends ListDataLoaderWithoutAnimation {
	final LiveScoresFragment fragment;

	LiveScoresLoader(LiveScoresFragment fragment) { 
		super(fragment);
		this.fragment = fragment;
	}

	private List<ScoreFeedEntity> feeds;
	/** Built in the background; the fragment's adapter takes it on the main thread. */
	private CachedRowList items;
	
	private CachedRowList buildItems() {
		// Each feed adds one header row named by its category, followed by one row per match
		// holding string fields that the adapter reads by key.
		CachedRowList items = new CachedRowList(C, "live_home", fragment.getActivity());
		
		for (ScoreFeedEntity feed : feeds) {
			items.add(new ListItem(true, feed.category));
			for (MatchEntity match : feed.matches) {
				try {
					HashMap<String, String> entry = new HashMap<String, String>();
					entry.put("Teams", match.info.getVersus(true));
					entry.put("MatchIntro", match.info.getMatchIntro(true));
					
					entry.put("Status", match.getStatus());
					entry.put("StatusIndicator", String.valueOf(MatchState.getIndicator(match.info.state, true)));
					entry.put("ActionImage", String.valueOf(MatchState.getActionImage(C, match.info.state, match.id_match)));
					entry.put("ISTEST", String.valueOf(match.info.isTest()));
					entry.put("Series", String.valueOf(match.id_series));
					entry.put("Match", match.id_match);
					
					items.add(new ListItem(false, entry));
				} catch (Exception e) {
					fragment.analytics.exception(e);
				}
			}
		}
		
		return items;
	}
	
	protected Integer loadData(Context... contexts) {
		int result = 0;

		C = contexts[0];
		Boolean connected = ConnectionMgr.CheckConnectivity(C, true);
		
		feeds = ScoreLookup.getCurrentScores();

		// The code encodes three outcomes. Null scores with a connection give -1, null scores
		// offline give 0, and built rows give 1.
		if (feeds == null)
			result = connected ? -1 : 0;
		else {
			items = buildItems();
			result = 1;
		}

		return result;
	}

	protected void handleResult(Integer result) {
		if (ResultChecks.isValidCode(result)) {
			// ResultChecks accepts 0 and 1. For 0 no rows were built, so items stays null and the
			// fragment's previous adapter is set again unchanged. For -1 the adapter is left
			// alone, but litePostExecute still runs.
			if (items != null)
				fragment.adapter = items;
			fragment.setListAdapter(fragment.adapter);
		}
		litePostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// The callers pass a Context[] array, which becomes the varargs array itself, so this cast
		// succeeds.
		return loadData((Context[])arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Integer)result);
	}
}
