package in.qualerix.cricket.match;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.InningsEntity;

/**
 * 
 * Loads the Partnership Data for all the innings into the tabs and displays
 * them
 * 
 */
class PartnershipFragment$LoadPartnershipData extends MatchTabbedFragment$DisplayContents {
	final PartnershipFragment owner;

	PartnershipFragment$LoadPartnershipData(PartnershipFragment f) {
		super(f);
		owner = f;
	}

	@Override
	protected Integer doInBackground(Context... ctx) {
		// The parent result is ignored; only the partnership fetch decides the returned code.
		super.doInBackground(ctx);
		owner.match_entity = new CricketApi().getPartnership(C, owner.id_series, owner.id_match);
		// -1 on failure, 1 on success, matching the codes ResultChecks expects.
		return owner.match_entity == null ? -1 : 1;
	}

	@Override
	protected void onPostExecute(Integer response_code) {
		if (ResultChecks.isValidCode(response_code)) {
			try {
				// Tabs are numbered from 0 in list order; each child fragment uses this index into
				// the same innings list.
				int inning_no = 0;
				for (InningsEntity innings : owner.match_entity.innings) {
					Bundle args = new Bundle();
					args.putInt("INNINGS_NO", inning_no++);
					SpannableString title = owner.mTabsAdapter.getLabel(innings.getInningsNum(owner.is_test));
					owner.mTabsAdapter.addTab(owner.bar.newTab().setText(title), PartnershipInningFragment.class,
							args);
				}
			} catch (Exception e) {
				owner.analytics.exception(e);
			}
		}
		// Runs whether or not tabs were added, so the refresh state is always cleared.
		litePostExecute(response_code);
	}
}
