/*
 * Loads fall-of-wickets data for a match in the background and adds one tab per innings, each a
 * WicketsInningFragment. The fetch fills the inherited match_entity and returns -1 when the API
 * gives nothing, else 1. onStart records a "Wickets" view.
 */
package in.qualerix.cricket.match;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.InningsEntity;

public class WicketsFragment extends MatchTabbedFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new LoadFallOfWicketsData().execute(getActivity().getApplicationContext());
    }
    
    @Override
    public void onStart() {
        super.onStart();
        trackMatch("Wickets");
    }

    class LoadFallOfWicketsData extends DisplayContents {

        @Override
        protected Integer doInBackground(Context... params) {

            super.doInBackground(params);
            match_entity = new CricketApi().getWickets(C, id_series, id_match);
            return match_entity == null ? -1 : 1;

        }

        @Override
        protected void onPostExecute(Integer result) {

            if (ResultChecks.isValidCode(result)) {
                try {
                    int num_team = 0;
                    for (InningsEntity d : match_entity.innings) {
                        Bundle b = new Bundle();
                        // The innings' position in the list is the tab's index, which the inning
                        // fragment reads back under "INNINGS_NO".
                        b.putInt("INNINGS_NO", num_team);
                        // The label comes from the innings number, worked out with is_test.
                        SpannableString tab_label = mTabsAdapter.getLabel(d.getInningsNum(is_test));
                        mTabsAdapter.addTab(bar.newTab().setText(tab_label), WicketsInningFragment.class, b);
                        num_team++;
                    }
                } catch (Exception e) {
                    analytics.exception(e);
                }
            }
            // On a rejected code no tabs and no page text are set; only litePostExecute runs.
            litePostExecute(result);

        }

    }

}
