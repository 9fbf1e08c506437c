package in.qualerix.cricket.match;

import android.os.Bundle;
import android.content.Context;
import android.text.SpannableString;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.InningsEntity;

/**
 * 
 * This class defines the initialisation and view-definition of Full
 * Scorecard-Fragment
 * 
 */
public class ScorecardFragment extends MatchTabbedFragment {

	/**
	 * Override MatchTabbedFragment parent's onActivityCreated method with the
	 * specific loader.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The loader starts after the parent setup so the action bar and tabs adapter are ready.
		new LoadFullScoreData(this).execute(getActivity().getApplicationContext());
	}

	/**
	 * Override Fragment method onStart(). Tracks the Scorecard view of the
	 * Match screen.
	 */
	@Override
	public void onStart() {
		super.onStart();
		trackMatch("Scorecard");
	}

	/**
	 * 
	 * This subclass of {@link android.os.AsyncTask} loads the scorecard data in
	 * the background and adds a tab for each innings.
	 */
	static class LoadFullScoreData extends DisplayContents {
		final ScorecardFragment owner;

		LoadFullScoreData(ScorecardFragment f) {
			f.super();
			owner = f;
		}

		@Override
		protected Integer doInBackground(Context... ctx) {
			super.doInBackground(ctx);
			// The scorecard fetch overwrites whatever the parent lookup stored for this field.
			owner.match_entity = new CricketApi().getScorecard(C, owner.id_series, owner.id_match);
			return owner.match_entity == null ? -1 : 1;
		}

		@Override
		protected void onPostExecute(Integer response_code) {
			if (ResultChecks.isValidCode(response_code)) {
				try {
					int inning_no = 0;
					for (InningsEntity innings : owner.match_entity.innings) {
						Bundle args = new Bundle();
						args.putInt("INNINGS_NO", inning_no++);
						SpannableString title = owner.mTabsAdapter.getLabel(innings.getInningsNum(owner.is_test));
						owner.mTabsAdapter.addTab(owner.bar.newTab().setText(title), ScorecardInningFragment.class,
								args);
					}
				} catch (Exception e) {
					owner.analytics.exception(e);
				}
			}
			litePostExecute(response_code);
		}

		@Override
		protected void onPreExecute() {
			// Overridden with the same behaviour as the parent, turning refresh on before loading.
			owner.mCallbacks.setRefresh(true);
		}
	}
}
