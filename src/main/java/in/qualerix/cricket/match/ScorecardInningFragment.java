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

	private Runnable displayContents = new ScorecardInningFragment$1(this);

	@Override
	protected void initLayoutElements() {
		View view = getView();
		batsmanDetails = (ListView) view.findViewById(R.id.LV_BatsmanDetails);
		bowlerDetails = (ListView) view.findViewById(R.id.LV_BowlerDetails);
		// Both lists use a zero cache colour hint so scrolling does not paint a solid background.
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
		// The listener is set after the parent has found batBowl through initLayoutElements;
		// setting it earlier would hit a null field.
		batBowl.setOnCheckedChangeListener(new ScorecardInningFragment$2(this));
		// Contents are posted only once here, not on every resume as in the partnership view.
		mHandler.post(displayContents);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readBundle();
		View v = inflater.inflate(R.layout.match_scorecard, null);
		return v;
	}
}
