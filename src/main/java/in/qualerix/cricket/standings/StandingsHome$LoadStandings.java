package in.qualerix.cricket.standings;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.utilities.TabsAdapter;

/**
 * Loads the series list when needed, then the standings, and rebuilds the tabs. Returns 1 on data
 * and -1 when standings stay null.
 */
class StandingsHome$LoadStandings extends AsyncTask<String, Integer, Integer>
{
final StandingsHome home;

StandingsHome$LoadStandings(final StandingsHome standingshome) {
        home = standingshome;
}

@Override
protected Integer doInBackground(final String... mode) {
        final Context mContext = home.getApplicationContext();
        // With no chosen series, the first tournament of the list becomes the default; an empty
        // list leaves id_series null and nothing is fetched.
        if (home.id_series == null) {
                StandingsHome.series = new CricketApi().getSeries(mContext, mode[0]);
                if ((StandingsHome.series != null) && (StandingsHome.series.tournament.size() > 0)) {
                        home.id_series = StandingsHome.series.tournament.get(0).id_series;
                }
        }
        if (home.id_series != null) {
                StandingsHome.standings = new CricketApi().getStandings(mContext, home.id_series);
        }
        // A failed fetch after an earlier success still returns 1, because the static standings
        // keep the previous data.
        return StandingsHome.standings == null ? -1 : 1;
}

@Override
protected void onPostExecute(final Integer result) {
        if (ResultChecks.isValidCode(result)) {
                Functions.setText(home.pageHeader, StandingsHome.standings.Series);
                home.mTabsAdapter = new TabsAdapter(home, home.mViewPager);
                home.bar = home.getSupportActionBar();
                // Navigation mode 2 shows tabs
                if (home.bar.getNavigationMode() != 2) {
                        home.bar.setNavigationMode(2);
                }
                else {
                        // Clearing existing tabs keeps a reload from appending a second set after
                        // the first.
                        home.bar.removeAllTabs();
                }
                int i = 0;
                for (final StandingsData$GroupEntity group : StandingsHome.standings.Groups) {
                        final Bundle args = new Bundle();
                        // Each tab gets its position in Groups so the fragment can find its group.
                        args.putInt("GROUP", i++);
                        final SpannableString label = home.mTabsAdapter.getLabel(group.Name);
                        home.mTabsAdapter.addTab(home.bar.newTab().setText(label), StandingsGroupFragment.class, args);
                }
        }
        else {
                Functions.setText(home.errorText, home.getResources().getString(R.string.no_data));
        }
        // Runs after either branch so a lost connection overrides the shown message.
        if (!ConnectionMgr.lastKnownConnectivityState) {
                home.setConnectionErrorState(true);
        }
        home.setRefresh(false);
        home.analytics.track("Standings", home.id_series);
}

@Override
protected void onPreExecute() {
        home.setRefresh(true);
}
}
