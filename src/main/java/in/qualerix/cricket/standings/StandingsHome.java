/*
 * Loads a series' standings in the background and shows one action-bar tab per group, each hosting
 * a StandingsGroupFragment given its group's position. The first load uses the first series the
 * API returns. A menu choice through subMenuClick sets id_series and loads again. Results go into
 * the static standings field, which the tab fragments read by index, and tabs are built only after
 * that field is set. onPreExecute and onPostExecute turn the refresh indicator on and off around
 * each load.
 */
package in.qualerix.cricket.standings;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.series.SeriesData;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.utilities.TabsAdapter;
import in.qualerix.cricket.widget.CustomViewPager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableString;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.utilities.ConnectionMgr;

public class StandingsHome extends BaseActivity implements MenuListFragment.Callbacks {

	ActionBar									bar;
	TabsAdapter									mTabsAdapter;
	CustomViewPager								mViewPager;
	TextView										pageHeader;
	private final String						STANDINGS_MENU	= "Standings Menu";
	static SeriesData							series;
	public static StandingsData					standings;
	String										id_series;
	private ProgressBar							pageLoader;
	TextView										errorText;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standings_home);
		setContextMenu(R.id.menu_standings_home, new StandingsHomeMenu(), STANDINGS_MENU);
		mViewPager = (CustomViewPager) findViewById(R.id.pager);
		// Paging is off, so groups change only when a tab is selected.
		mViewPager.setPagingEnabled(false);
		pageHeader = (TextView) findViewById(R.id.TV_PageHeader);
		pageLoader = (ProgressBar) findViewById(R.id.PB_Refresh);
		errorText = (TextView) findViewById(R.id.TV_PageError);
		new LoadStandings(this).execute("standings");
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics.track("Standings");
	}

	@Override
	public void setConnectionErrorState(boolean bool) {
		super.setConnectionErrorState(bool);
		if (bool) {
			pageLoader.setVisibility(View.GONE);
			Functions.setText(errorText, getResources().getString(R.string.no_internet));
		}
	}

	@Override
	public void subMenuClick(final String param, final String text) {
		analytics.event("Standings-Menu", text, null, 0);
		Functions.setText(pageHeader, text);
		// The chosen series id replaces the current one, so the load below skips the series lookup
		// and fetches this series directly.
		id_series = param;
		new LoadStandings(this).execute("standings");
		// Mode 2 is the left-and-right sliding menu
		if ((getSlidingMenu().getMode() == 2) && getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().showContent(true);
		}
	}

	static class LoadStandings extends AsyncTask<String, Integer, Integer>
	{
	final StandingsHome home;

	LoadStandings(final StandingsHome standingshome) {
	        home = standingshome;
	}

	@Override
	protected Integer doInBackground(final String... mode) {
	        final Context mContext = home.getApplicationContext();
	        // With no series chosen yet, the first tournament in the returned list becomes the
	        // current series. A null or empty list leaves id_series null.
	        if (home.id_series == null) {
	                StandingsHome.series = new CricketApi().getSeries(mContext, mode[0]);
	                if ((StandingsHome.series != null) && (StandingsHome.series.tournament.size() > 0)) {
	                        home.id_series = StandingsHome.series.tournament.get(0).id_series;
	                }
	        }
	        if (home.id_series != null) {
	                StandingsHome.standings = new CricketApi().getStandings(mContext, home.id_series);
	        }
	        // The result code is 1 when standings are present and -1 when they are null.
	        return StandingsHome.standings == null ? -1 : 1;
	}

	@Override
	protected void onPostExecute(final Integer result) {
	        if (ResultChecks.isValidCode(result)) {
	                Functions.setText(home.pageHeader, StandingsHome.standings.Series);
	                // A new adapter is made on each load, and any existing tabs are removed below
	                // so a reload does not add a second set.
	                home.mTabsAdapter = new TabsAdapter(home, home.mViewPager);
	                home.bar = home.getSupportActionBar();
	                // Navigation mode 2 shows tabs
	                if (home.bar.getNavigationMode() != 2) {
	                        home.bar.setNavigationMode(2);
	                }
	                else {
	                        home.bar.removeAllTabs();
	                }
	                int i = 0;
	                for (final StandingsData.GroupEntity group : StandingsHome.standings.Groups) {
	                        final Bundle args = new Bundle();
	                        // Tabs are numbered in list order, and StandingsGroupFragment uses
	                        // this number as its index into the same Groups list.
	                        args.putInt("GROUP", i++);
	                        final SpannableString label = home.mTabsAdapter.getLabel(group.Name);
	                        home.mTabsAdapter.addTab(home.bar.newTab().setText(label), StandingsGroupFragment.class, args);
	                }
	        }
	        else {
	                Functions.setText(home.errorText, home.getResources().getString(R.string.no_data));
	        }
	        // This runs after both branches, so a known lost connection also hides the loader and
	        // shows the no-internet message.
	        if (!ConnectionMgr.lastKnownConnectivityState) {
	                home.setConnectionErrorState(true);
	        }
	        home.setRefresh(false);
	        // The view is recorded as "Standings/" followed by the series id.
	        home.analytics.track("Standings", home.id_series);
	}

	@Override
	protected void onPreExecute() {
	        home.setRefresh(true);
	}
	}
}
