/*
 * Home activity. It sets a left sliding menu and tab navigation, then fills a pager, with swiping
 * turned off, with three tabs: Results, Live and Fixtures. It opens on Live. A main-thread handler
 * runs the update and welcome tasks once onCreate returns. The refresh menu item starts AppService
 * and asks the Results and Fixtures fragments to reload, and each resume reloads Live. Choosing a
 * list item opens MatchHome with the match and series ids.
 */
package in.qualerix.cricket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.SlidingMenu;

import in.qualerix.cricket.fixtures.FixturesHomeListFragment;
import in.qualerix.cricket.match.MatchHome;
import in.qualerix.cricket.results.ResultsHomeListFragment;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.utilities.TabsAdapter;
import in.qualerix.cricket.utilities.WakefulIntentService;
import in.qualerix.cricket.widget.CustomListFragment;
import in.qualerix.cricket.widget.CustomViewPager;

public class AppHome extends BaseActivity implements CustomListFragment.Callbacks {

	CustomViewPager pager;
	TabsAdapter tabsAdapter;
	private Handler handler;
	private Runnable welcomeRunnable = new WelcomeTask(this);
	private Runnable updateRunnable = new UpdateTask(this);

	/* Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Pager and handler for small tasks
		pager = (CustomViewPager) findViewById(R.id.pager);
		pager.setPagingEnabled(false);
		handler = new Handler();
		// Posted runnables run after onCreate returns and in posting order, so the update task
		// runs before the welcome task.
		handler.post(updateRunnable);
		handler.post(welcomeRunnable);

		// Create Adapter
		tabsAdapter = new TabsAdapter(this, pager);
		tabsAdapter.setOffscreenPageLimit(2);
		Bundle groups = new Bundle();
		groups.putBoolean("SHOW_GROUPS", true);
		// The three arrays are matched by index. Fixtures gets a copy of the groups Bundle, so the
		// two fragments do not share one object.
		tabsAdapter.createTabs(new String[] { "Results", "Live", "Fixtures" },
				new Class[] { ResultsHomeListFragment.class, LiveScoresFragment.class, FixturesHomeListFragment.class },
				new Bundle[] { groups, null, new Bundle(groups) });
		// Index 1 is the Live tab in the arrays above.
		getSupportActionBar().setSelectedNavigationItem(1);
	}

	// Resets the welcome flag (used for update screen display)
	final void resetWelcomeFlag() {
		// The file name carries the version code, so each installed version keeps its own flag.
		// commit writes synchronously before returning.
		getSharedPreferences("Welcome" + Functions.getVersionCode(getApplicationContext()), Context.MODE_PRIVATE).edit().putBoolean("Update", false).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.app_home_menu, menu);
		return true;
	}

	/* Callback method from {@link CustomListFragment.Callbacks} indicating that the item with the given ID was selected. */
	@Override
	public void onItemSelected(String idSeries, String idMatch) {
		// Start the detail activity for the selected item ID.
		Intent detailIntent = new Intent(getApplicationContext(), MatchHome.class);
		detailIntent.putExtra("ID_MATCH", idMatch);
		detailIntent.putExtra("ID_SERIES", idSeries);
		startActivity(detailIntent);
	}

	/* Event Handling for Individual menu item selected Identify single menu item by it's id */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success;

		switch (item.getItemId()) {

		case R.id.refresh:
			try {

				WakefulIntentService.sendWakefulWork(getApplicationContext(), AppService.class);

				// instantiateItem returns the fragment at that position. The casts rely on the tab
				// order set in onCreate (0 Results, 2 Fixtures); if the order changes, a cast
				// throws and the catch reports it.
				ResultsHomeListFragment f = (ResultsHomeListFragment) pager.getAdapter().instantiateItem(pager, 0);
				if (f != null) {
					f.refreshHomeResults();
				}
				FixturesHomeListFragment d = (FixturesHomeListFragment) pager.getAdapter().instantiateItem(pager, 2);
				if (d != null) {
					d.refreshHomeFixtures();
				}
			} catch (Exception e) {
				analytics.exception(e);
			}
			// The item counts as handled even when the refresh threw.
			success = true;
			break;

		default:
			success = super.onOptionsItemSelected(item);
		}
		return success;
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Refresh scores Fragment
			if (pager != null && pager.getAdapter().getCount() > 0) {
				LiveScoresFragment f = (LiveScoresFragment) pager.getAdapter().instantiateItem(pager, 1);
				if (f != null) {
					f.refresh();
				}
			}
		} catch (Exception e) {
			analytics.exception(e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics.track("Home");
	}
}
