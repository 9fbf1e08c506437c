/*
 * Builds the tab pages for one series. The fragment is retained across recreation, and each time
 * its activity is created it wires a new TabsAdapter to the view pager and puts the action bar in
 * tab mode. It then posts a task that picks the tabs by SERIES_FILE and passes id_series to the
 * fixture and result list fragments.
 */
package in.qualerix.cricket.series;

import android.os.Bundle;
import android.os.Handler;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.fixtures.FixturesHomeListFragment;
import in.qualerix.cricket.match.MatchTabbedFragment;
import in.qualerix.cricket.results.ResultsHomeListFragment;
import in.qualerix.cricket.utilities.TabsAdapter;

public class SeriesIndividualFragment extends MatchTabbedFragment {
	private Handler mHandler;
	
	public SeriesIndividualFragment() {
		super();
		setRetainInstance(true);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mTabsAdapter = new TabsAdapter(getSherlockActivity(), mViewPager);
		bar = getSherlockActivity().getSupportActionBar();
		// Tabs left from an earlier pass are removed before the new ones are added.
		if(bar.getNavigationMode() != ActionBar.NAVIGATION_MODE_TABS) {
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		} else {
			bar.removeAllTabs();
		}
		mHandler = new Handler();
		// Posting delays tab creation until after this callback returns, by queueing it on the
		// main thread.
		mHandler.post(loadSeriesHome);
	}
	
	private Runnable loadSeriesHome = new Runnable(){
		@Override
		public void run() {
			Bundle resultArgs = new Bundle();
			Bundle fixtureArgs = new Bundle();
			try {
				String file = getArguments().getString("SERIES_FILE");
				if(file == null) {
					file = "live";
				}
				// The refresh indicator stays on while the tabs are built and is turned off
				// afterwards.
				mCallbacks.setRefresh(true);
				// "live" gives both fixture and result tabs, "future" gives only fixtures, and any
				// other file gives only results; case is ignored.
				if(file.equalsIgnoreCase("live")) {
					resultArgs.putString("RESULT_FILE", id_series);
					fixtureArgs.putString("FIXTURE_FILE", id_series);
					analytics.track("Series", "Current", id_series);
					mTabsAdapter.createTabs(new String[]{"Upcoming Fixtures", "Concluded Results"}, 
											new Class[]{FixturesHomeListFragment.class, ResultsHomeListFragment.class}, 
											new Bundle[]{fixtureArgs, resultArgs});
				} else if(file.equalsIgnoreCase("future")){
					fixtureArgs.putString("FIXTURE_FILE", id_series);
					analytics.track("Series", "Upcoming", id_series);
					mTabsAdapter.addTab(bar.newTab().setText(mTabsAdapter.getLabel("Upcoming Fixtures")), FixturesHomeListFragment.class, fixtureArgs);
				} else {	// Concluded Results
					resultArgs.putString("RESULT_FILE", id_series);
					analytics.track("Series", "Concluded", id_series);
					mTabsAdapter.addTab(bar.newTab().setText(mTabsAdapter.getLabel("Concluded Results")), ResultsHomeListFragment.class, resultArgs);
				}
				mCallbacks.setRefresh(false);
			} catch (Exception e) {
				analytics.exception(e);
			}
		}
	};
}
