/*
 * Opens the MatchHome screen at its scorecard menu for the match in one live-score row. The row's
 * string fields give the match id, the series id and the test flag, and an analytics event is
 * logged before the activity starts.
 */
package in.qualerix.cricket;

import android.content.Intent;
import android.view.View;

import in.qualerix.cricket.appmenu.AppMenuConstants.Menu;
import in.qualerix.cricket.match.MatchHome;
import in.qualerix.cricket.supports.Analytics;

class ScorecardClickListener implements View.OnClickListener { 
	ScorecardClickListener(CachedRowList activity, ListItem item, Analytics analytics) {
		this.activity = activity;
		this.item = item;
		this.analytics = analytics;
	}

	final CachedRowList activity;
	private final ListItem item;
	private final Analytics analytics;

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(activity.context, MatchHome.class);
			// startActivity from a Context that is not an Activity needs the NEW_TASK flag.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("DEFAULT_MATCH_MENU", Menu.SCORECARD.tag);

			// Set the id of the item
			intent.putExtra("ID_MATCH", item.data.get("Match"));
			intent.putExtra("ID_SERIES", item.data.get("Series"));
			// parseBoolean yields true only for "true", ignoring case; a missing or other value
			// gives false.
			intent.putExtra("IS_TEST", Boolean.parseBoolean(item.data.get("ISTEST")));

			analytics.event("App-Home", "Scorecard", item.data.get("Match"), 0);
			activity.context.startActivity(intent);
		} catch (Exception e) {
			analytics.exception(e);
		}
	}
}
