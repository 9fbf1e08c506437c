package in.qualerix.cricket.match;

import android.widget.RadioGroup;

import in.qualerix.cricket.R;

class ScorecardInningFragment$2 implements RadioGroup.OnCheckedChangeListener {
	final ScorecardInningFragment owner;
	
	ScorecardInningFragment$2(ScorecardInningFragment f) {
		owner = f;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each button switches the two-page switcher one step; showing the right page relies on
		// each selection alternating with the other.
		switch (checkedId) {
		case R.id.RBtn_Batting:
			owner.inningsViewSwitcher.showNext();
			break;
		case R.id.RBtn_Bowling:
			owner.inningsViewSwitcher.showPrevious();
		// The bowling case falls through to default, which only breaks.
		default:
			break;
		}
	}
}
