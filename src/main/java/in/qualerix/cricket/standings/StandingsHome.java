package in.qualerix.cricket.standings;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.appmenu.MenuListFragment$Callbacks;
import in.qualerix.cricket.series.SeriesData;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.utilities.TabsAdapter;
import in.qualerix.cricket.widget.CustomViewPager;

/**
 * Screen listing standings of one series, one tab per group, with a side menu to switch series.
 */
public class StandingsHome extends BaseActivity implements MenuListFragment$Callbacks {

	ActionBar									bar;
	TabsAdapter									mTabsAdapter;
	CustomViewPager								mViewPager;
	TextView										pageHeader;
	private final String						STANDINGS_MENU	= "Standings Menu";
	/**
	 * Static so the group fragments can read the loaded data without holding this activity.
	 */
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
		// Paging is off so groups change only through the tabs.
		mViewPager.setPagingEnabled(false);
		pageHeader = (TextView) findViewById(R.id.TV_PageHeader);
		pageLoader = (ProgressBar) findViewById(R.id.PB_Refresh);
		errorText = (TextView) findViewById(R.id.TV_PageError);
		// id_series is still null here, so the loader first fetches the series list and picks its
		// first entry.
		new StandingsHome$LoadStandings(this).execute("standings");
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics.track("Standings");
	}

	@Override
	public void setConnectionErrorState(boolean bool) {
		super.setConnectionErrorState(bool);
		// Only the error case changes the views; a false value leaves the loader and error text as
		// they are.
		if (bool) {
			pageLoader.setVisibility(View.GONE);
			Functions.setText(errorText, getResources().getString(R.string.no_internet));
		}
	}

	@Override
	public void subMenuClick(final String param, final String text) {
		analytics.event("Standings-Menu", text, null, 0);
		Functions.setText(pageHeader, text);
		// Setting id_series before loading makes the loader skip the series lookup and fetch this
		// series directly.
		id_series = param;
		new StandingsHome$LoadStandings(this).execute("standings");
		// Mode 2 is the left-and-right sliding menu
		if ((getSlidingMenu().getMode() == 2) && getSlidingMenu().e()) {
			getSlidingMenu().d(true);
		}
	}
}
