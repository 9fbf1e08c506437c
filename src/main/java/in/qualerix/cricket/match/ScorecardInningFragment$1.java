package in.qualerix.cricket.match;

import android.view.ViewGroup;

import in.qualerix.cricket.R;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

import java.util.HashMap;
import java.util.List;

class ScorecardInningFragment$1 implements Runnable {
	final ScorecardInningFragment owner;

	/**
	 * Order must match from; "Runs" here maps to the batsman row, while bTo has its own runs view.
	 */
	private int[] to = { R.id.TV_BatName, R.id.TV_Runs, R.id.TV_Balls, R.id.TV_Four, R.id.TV_Six,
			R.id.TV_SRate, R.id.TV_WickDesc };

	private String[] from = { "Name", "Runs", "Balls", "Four", "Six", "SR", "WickDesc" };

	private String[] bFrom = { "Name", "Overs", "Maidens", "Runs", "Wickets" };

	private int[] bTo = { R.id.TV_BowlName, R.id.TV_Overs, R.id.TV_Maidens, R.id.TV_Runs,
			R.id.TV_Wickets };
	
	ScorecardInningFragment$1(ScorecardInningFragment f) {
		owner = f;
	}
	
	/**
	 * Run method that defines the scorecard data population.
	 */
	@Override
	public void run() {
		try {
			List<InningsEntity> innings_details;
			// Shared data written by the scorecard loader; null until that task completes.
			MatchEntity match_entity = ScorecardFragment.match_entity;
			if (match_entity == null || (innings_details = match_entity.innings) == null
					|| innings_details.size() <= 0) {
				return;
			}
			InningsEntity innings_data = innings_details.get(owner.innings_no);
			owner.battingTeam.setText(innings_data.tbat + " Batting");
			owner.bowlingTeam.setText(innings_data.tbowl + " Bowling");
			owner.setCommonElements(innings_data);
			List<HashMap<String, String>> wicket_details = innings_data.getFullBatsmanDetails();
			// Batting and bowling are handled separately, so one may show the placeholder while
			// the other shows data.
			if (wicket_details == null || wicket_details.size() == 0) {
				((ViewGroup) owner.batsmanDetails.getParent()).addView(Functions.getEmptyListView(owner.getActivity()
						.getApplicationContext(), R.string.no_scorecard, R.color.swatch_10));
			} else {
				owner.batsmanDetails.setAdapter(new AlternateColoredListAdapter(owner.getActivity()
						.getApplicationContext(), wicket_details, R.layout.match_bat_row, from, to));
			}
			List<HashMap<String, String>> bowl_details = innings_data.getFullBowlerDetails();
			if (bowl_details == null || bowl_details.size() == 0) {
				((ViewGroup) owner.bowlerDetails.getParent()).addView(Functions.getEmptyListView(owner.getActivity()
						.getApplicationContext(), R.string.no_scorecard, R.color.swatch_10));
			} else {
				owner.bowlerDetails.setAdapter(new AlternateColoredListAdapter(owner.getActivity()
						.getApplicationContext(), bowl_details, R.layout.match_bowl_row, bFrom, bTo));
			}
		} catch (Exception e) {
			owner.analytics.exception(e);
		}
	}
}
