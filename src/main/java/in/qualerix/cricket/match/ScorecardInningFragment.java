/*
 * Shows one innings of the full scorecard, read from the match entity that ScorecardFragment loads
 * into its static field. The innings shown is picked by this fragment's innings_no. After the view
 * is inflated and the parent setup runs, a runnable posted on the handler fills the batsman and
 * bowler lists through key-to-view mappings. If a list is empty, it adds a placeholder view
 * instead. A segmented radio group moves a view switcher between the two lists.
 */
package in.qualerix.cricket.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import in.qualerix.cricket.R;
import in.qualerix.cricket.widget.SegmentedRadioGroup;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;
import java.util.HashMap;
import java.util.List;
import android.widget.RadioGroup;

/**
 * 
 * Define the behaviour of Score card fragment for innings
 * 
 */
public class ScorecardInningFragment extends MatchTabEntityFragment {

	ListView batsmanDetails;
	ListView bowlerDetails;
	ViewSwitcher inningsViewSwitcher;
	RadioButton battingTeam;
	RadioButton bowlingTeam;
	private SegmentedRadioGroup batBowl;

	/**
	 * Built when the fragment is constructed, but it reads the shared match entity only when it
	 * runs, so a later post sees whatever the loader has stored by then.
	 */
	private Runnable displayContents = new ScorecardDisplay(this);

	@Override
	protected void initLayoutElements() {
		View view = getView();
		batsmanDetails = (ListView) view.findViewById(R.id.LV_BatsmanDetails);
		bowlerDetails = (ListView) view.findViewById(R.id.LV_BowlerDetails);
		batsmanDetails.setCacheColorHint(0);
		bowlerDetails.setCacheColorHint(0);
		batBowl = (SegmentedRadioGroup) view.findViewById(R.id.segment_batbowl);
		inningsViewSwitcher = (ViewSwitcher) view.findViewById(R.id.VS_InningsDetails);
		battingTeam = (RadioButton) view.findViewById(R.id.RBtn_Batting);
		bowlingTeam = (RadioButton) view.findViewById(R.id.RBtn_Bowling);
		inningsScore = (TextView) view.findViewById(R.id.TV_MatchScore);
		overNRunrate = (TextView) view.findViewById(R.id.TV_OverNRunrate);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		batBowl.setOnCheckedChangeListener(new BatBowlSwitch(this));
		// Posted instead of run directly, so the fill happens on a later pass of the main looper;
		// batBowl and mHandler are read after the super call, so they must be set by then.
		mHandler.post(displayContents);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readBundle();
		View v = inflater.inflate(R.layout.match_scorecard, null);
		return v;
	}

	static class ScorecardDisplay implements Runnable {
		final ScorecardInningFragment owner;

		/**
		 * Paired with from by position: the key at index i fills the view at index i, e.g. "Runs"
		 * at index 1 goes to TV_Runs.
		 */
		private int[] to = { R.id.TV_BatName, R.id.TV_Runs, R.id.TV_Balls, R.id.TV_Four, R.id.TV_Six,
				R.id.TV_SRate, R.id.TV_WickDesc };

		private String[] from = { "Name", "Runs", "Balls", "Four", "Six", "SR", "WickDesc" };

		/**
		 * Bowler row keys, paired by index with bTo; here "Runs" sits at index 3 and fills
		 * TV_Runs.
		 */
		private String[] bFrom = { "Name", "Overs", "Maidens", "Runs", "Wickets" };

		private int[] bTo = { R.id.TV_BowlName, R.id.TV_Overs, R.id.TV_Maidens, R.id.TV_Runs,
				R.id.TV_Wickets };

		ScorecardDisplay(ScorecardInningFragment f) {
			owner = f;
		}

		/**
		 * Run method that defines the scorecard data population.
		 */
		@Override
		public void run() {
			try {
				List<InningsEntity> innings_details;
				// Static field filled by LoadFullScoreData; while it is null or has no innings,
				// the run returns without touching the views.
				MatchEntity match_entity = ScorecardFragment.match_entity;
				if (match_entity == null || (innings_details = match_entity.innings) == null
						|| innings_details.size() <= 0) {
					return;
				}
				// innings_no is the tab position passed as INNINGS_NO, so it is 0 for the first
				// innings tab; an index past the list end throws and is reported by the catch
				// below.
				InningsEntity innings_data = innings_details.get(owner.innings_no);
				owner.battingTeam.setText(innings_data.tbat + " Batting");
				owner.bowlingTeam.setText(innings_data.tbowl + " Bowling");
				owner.setCommonElements(innings_data);
				List<HashMap<String, String>> wicket_details = innings_data.getFullBatsmanDetails();
				// A null or empty list gets a placeholder view added to the list's parent instead
				// of an adapter.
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

	static class BatBowlSwitch implements RadioGroup.OnCheckedChangeListener {
		final ScorecardInningFragment owner;

		BatBowlSwitch(ScorecardInningFragment f) {
			owner = f;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each check change moves the switcher one step, showNext for batting and showPrevious
			// for bowling, so the child shown depends on the one shown before.
			switch (checkedId) {
			case R.id.RBtn_Batting:
				owner.inningsViewSwitcher.showNext();
				break;
			case R.id.RBtn_Bowling:
				owner.inningsViewSwitcher.showPrevious();
			default:
				break;
			}
		}
	}
}
