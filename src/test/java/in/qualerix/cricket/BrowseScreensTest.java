/*
 * Drives the browse screens for fixtures, results, series, standings and rankings against the
 * served feeds. A test opens a screen, reads its side menu items and action-bar tabs, picks menu
 * entries, taps list rows to capture the intent for the next screen, opens that screen, and checks
 * the texts shown. contextMenuFrame must be set before any menu helper runs, because menuFragment
 * looks up the MenuListFragment by that id on the current screen. Each open closes the screen
 * before it, so only one screen is live at a time.
 */
package in.qualerix.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.fixtures.FixturesHome;
import in.qualerix.cricket.match.MatchHome;
import in.qualerix.cricket.rankings.RankingsHome;
import in.qualerix.cricket.results.ResultsHome;
import in.qualerix.cricket.series.SeriesHome;
import in.qualerix.cricket.series.SeriesHomeListFragment;
import in.qualerix.cricket.series.SeriesIndividual;
import in.qualerix.cricket.standings.StandingsHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest extends AppTest {

	/**
	 * Waits up to 5 s for the menu's adapter, which is only set once its data has loaded; the test
	 * fails if it never appears.
	 */
	ListView contextMenu() throws Exception {
		assertTrue(Device.waitFor(() -> menuFragment().getListAdapter() != null, 5000));
		return menuFragment().getListView();
	}

	MenuListFragment menuFragment() {
		return (MenuListFragment) fragments().findFragmentById(contextMenuFrame);
	}

	/**
	 * Set at the start of each test to the frame that holds that screen's menu; left at 0, no
	 * fragment would be found.
	 */
	int contextMenuFrame;

	/**
	 * Collects each item's tag in adapter order, so section headers such as "FIXTURES" and
	 * "SERIES" are listed with the entries.
	 */
	List<String> menuItems() throws Exception {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < contextMenu().getAdapter().getCount(); i++)
			items.add(((MenuListItem) contextMenu().getAdapter().getItem(i)).tag);
		return items;
	}

	/**
	 * Finds the item by tag, so the assertion message names any missing item; after the click,
	 * settling 300 ms lets the chosen list reload.
	 */
	void choose(String item) throws Exception {
		int position = menuItems().indexOf(item);
		assertTrue(item, position >= 0);
		contextMenu().performItemClick(contextMenu(), position, 0);
		Device.settle(300);
	}

	List<String> tabs() {
		ActionBar bar = ((BaseActivity) screen).getSupportActionBar();
		List<String> tabs = new ArrayList<String>();
		for (int i = 0; i < bar.getTabCount(); i++)
			tabs.add(bar.getTabAt(i).getText().toString());
		return tabs;
	}

	ListView list(int id) {
		return ((ListFragment) fragments().findFragmentById(id)).getListView();
	}

	/**
	 * Returns the intent of the activity the tap started, or null if it started none.
	 */
	Intent tap(ListView list, int position) {
		list.performItemClick(list, position, 0);
		return nextScreen();
	}

	@Test
	public void fixturesByCategoryAndBySeries() throws Exception {
		contextMenuFrame = R.id.menu_fixture_home;
		open(FixturesHome.class);
		// The fixtures screen opens on the International category.
		assertTrue(shows("Upcoming International Fixtures", "ENG vs IND", "AUS vs NZ", "3rd Test, Edgbaston, Birmingham"));
		assertEquals(Arrays.asList("FIXTURES", "International", "T20 Tournaments", "Other International", "Domestic",
				"SERIES", "IND in ENG", "NZ in AUS"), menuItems());
		choose("T20 Tournaments");
		assertTrue(shows("Upcoming T20 Tournaments Fixtures", "WI vs PAK"));
		choose("NZ in AUS");
		assertTrue(shows("Upcoming NZ in AUS Fixtures", "AUS vs NZ"));
		// Choosing a series narrows the list, so the T20 fixture shown before is gone.
		assertTrue(!texts().contains("WI vs PAK"));
	}

	@Test
	public void resultsByCategoryAndBySeriesOpenTheirMatches() throws Exception {
		contextMenuFrame = R.id.menu_results_home;
		open(ResultsHome.class);
		assertTrue(shows("Recent International Results", "SL vs WI", "Sri Lanka won by 5 wickets"));
		assertEquals(Arrays.asList("RESULTS", "International", "T20 Tournaments", "Other International", "Domestic",
				"SERIES", "Champions Cup", "AUS v ENG"), menuItems());
		choose("Domestic");
		assertTrue(shows("Domestic Results", "IND vs WI", "Match drawn"));
		choose("AUS v ENG");
		assertTrue(shows("AUS v ENG Results", "Australia won by an innings and 12 runs"));
		// The first row of the series results opens MatchHome; the captured intent is then used to
		// open that screen.
		Intent match = tap(list(R.id.results_fragment_list), 0);
		assertEquals(MatchHome.class.getName(), match.getComponent().getClassName());
		open(MatchHome.class, match);
		assertTrue(shows("AUS vs ENG", "Arun Smith", "Australia won by an innings and 12 runs", "520/10"));
	}

	@Test
	public void tournamentsOpenTheirSeriesWithTheTabsOfItsState() throws Exception {
		contextMenuFrame = R.id.menu_series_home;
		open(SeriesHome.class);
		assertTrue(shows("Current Series", "India tour of England 2026", "01 December - 08 January '27", "05 - 20 December '26"));
		// The first current series opens SeriesIndividual; this intent is kept to compare its
		// extras later.
		Intent current = tap(list(R.id.series_fragment_list), 0);
		assertEquals(SeriesIndividual.class.getName(), current.getComponent().getClassName());
		open(SeriesIndividual.class, current);
		// A current series gets both tabs; the recreate then checks that the same two tabs are
		// rebuilt after the activity is re-created.
		assertEquals(Arrays.asList("Upcoming Fixtures", "Concluded Results"), tabs());
		assertTrue(shows("ENG vs IND", "3rd Test, Edgbaston, Birmingham"));
		screen = controller.recreate().get();
		Device.settle(300);
		assertEquals(Arrays.asList("Upcoming Fixtures", "Concluded Results"), tabs());

		open(SeriesHome.class);
		// From here the async tasks are queued in loading instead of run, so the tasks started by
		// refreshSeries run on this thread, in order, before the row is tapped.
		List<Runnable> loading = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		((SeriesHomeListFragment) fragments().findFragmentById(R.id.series_fragment_list)).refreshSeries("past", "Concluded Series");
		loading.forEach(Runnable::run);
		Intent shown = tap(list(R.id.series_fragment_list), 0);
		// The row tapped after the refresh must carry the same ID_SERIES and SERIES_FILE extras as
		// the current series tapped earlier.
		assertEquals(current.getStringExtra("ID_SERIES"), shown.getStringExtra("ID_SERIES"));
		assertEquals(current.getStringExtra("SERIES_FILE"), shown.getStringExtra("SERIES_FILE"));
		// The executor is set back to null before the menu choice, so later loads are no longer
		// queued here.
		ShadowPausedAsyncTask.overrideExecutor(null);
		choose("Upcoming Series");
		assertTrue(shows("Upcoming Series", "New Zealand tour of Australia 2027"));
		open(SeriesIndividual.class, tap(list(R.id.series_fragment_list), 0));
		// An upcoming series has only the fixtures tab; a concluded one, below, has only the
		// results tab.
		assertEquals(Arrays.asList("Upcoming Fixtures"), tabs());
		assertTrue(shows("AUS vs NZ"));

		open(SeriesHome.class);
		choose("Concluded Series");
		assertTrue(shows("Concluded Series", "The Southern Trophy 2026"));
		open(SeriesIndividual.class, tap(list(R.id.series_fragment_list), 0));
		assertEquals(Arrays.asList("Concluded Results"), tabs());
		assertTrue(shows("AUS vs ENG", "Australia won by an innings and 12 runs"));
	}

	@Test
	public void pointsTableHasATabPerGroupAndSwitchesSeries() throws Exception {
		contextMenuFrame = R.id.menu_standings_home;
		open(StandingsHome.class);
		// The standings screen gets one tab per group, while a series without groups gets the
		// single "Table" tab.
		assertEquals(Arrays.asList("Group A", "Group B"), tabs());
		assertTrue(shows("Champions Cup 2026", "Sri Lanka", "1.21"));
		assertEquals(Arrays.asList("SERIES", "Champions Cup 2026", "World Test League 2025-27"), menuItems());
		choose("World Test League 2025-27");
		assertEquals(Arrays.asList("Table"), tabs());
		assertTrue(shows("World Test League 2025-27", "South Africa"));
	}

	@Test
	public void rankingsOpenOnTestWithFourTabsAndSwitchFormat() throws Exception {
		contextMenuFrame = R.id.menu_rankings_home;
		open(RankingsHome.class);
		assertEquals(Arrays.asList("Team", "Batsman", "Bowler", "All Rounder"), tabs());
		// Rankings open on the Test format, with the four tabs and the refresh spinner hidden once
		// the data is in.
		assertTrue(shows("ICC Test Championship", "Australia", "3360", "112"));
		assertEquals(View.GONE, screen.findViewById(R.id.PB_Refresh).getVisibility());
		((BaseActivity) screen).getSupportActionBar().setSelectedNavigationItem(2);
		assertTrue(shows("Jack Walshson"));
		choose("ICC ODI Championship");
		// Changing format from the menu keeps all four tabs.
		assertEquals(4, tabs().size());
		assertTrue(shows("ICC ODI Championship", "India"));
		choose("ICC T20 Championship");
		assertTrue(shows("ICC T20 Championship", "West Indies"));
	}

	@Test
	public void offlineEachScreenShowsItsNoInternetState() throws Exception {
		// Taken offline before any screen opens; each screen must then show the app's no_internet
		// string, and a failure is labelled with the screen's class name.
		Device.setOnline(false);
		String noInternet = RuntimeEnvironment.getApplication().getString(R.string.no_internet);
		for (Class<? extends BaseActivity> activity : Arrays.asList(FixturesHome.class, ResultsHome.class, SeriesHome.class,
				StandingsHome.class, RankingsHome.class)) {
			open(activity);
			assertTrue(activity.getSimpleName(), shows(noInternet));
		}
	}
}
