package in.qualerix.cricket.match;

import android.os.Bundle;
import android.content.Context;
import android.text.SpannableString;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.InningsEntity;

/**
 * 
 * This class lists the various view elements of Partnership Fragment and their
 * behaviors.
 * 
 */
public class PartnershipFragment extends MatchTabbedFragment {

	/**
	 * Override MatchTabbedFragment parent's onActivityCreated method with the
	 * specific loader.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The application context is passed so the background task holds no reference to the
		// activity.
		new LoadPartnershipData(this).execute(getActivity().getApplicationContext());
	}

	/**
	 * Override Fragment method onStart(). Tracks the Partnership view of the
	 * Match screen.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Tracked on every start, so returning to this screen counts again.
		trackMatch("Partnership");
	}

	/**
	 * 
	 * Loads the Partnership Data for all the innings into the tabs and displays
	 * them
	 * 
	 */
	static class LoadPartnershipData extends DisplayContents {
		final PartnershipFragment owner;

		LoadPartnershipData(PartnershipFragment f) {
			f.super();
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
}
