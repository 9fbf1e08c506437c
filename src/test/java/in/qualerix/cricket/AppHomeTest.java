/*
 * Robolectric tests that drive AppHome through its three tabs, its row clicks, offline loading,
 * the refresh menu item, the welcome dialog and the app menu. Each test builds a new activity with
 * start(). Pages are reached through the pager's own adapter, and loaded lists are polled with
 * Device.waitFor until they have rows. Screens opened by a click are read from the started
 * intents, through nextScreen or the application shadow.
 */
package in.qualerix.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.appmenu.AppMenuFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;
import in.qualerix.cricket.fixtures.FixturesHome;
import in.qualerix.cricket.fixtures.FixturesHomeListFragment;
import in.qualerix.cricket.match.MatchHome;
import in.qualerix.cricket.news.NewsHome;
import in.qualerix.cricket.rankings.RankingsHome;
import in.qualerix.cricket.results.ResultsHome;
import in.qualerix.cricket.results.ResultsHomeListFragment;
import in.qualerix.cricket.series.SeriesHome;
import in.qualerix.cricket.standings.StandingsHome;
import in.qualerix.cricket.tournament.TournamentHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AppHomeTest extends AppTest {

	/**
	 * Replaced on every start(), so tests that restart the activity always check the newest
	 * instance.
	 */
	AppHome home;

	AppHome start() {
		home = Robolectric.buildActivity(AppHome.class).setup().get();
		return home;
	}

	/**
	 * Going through the pager's adapter returns the fragment the pager hosts for that page, so its
	 * list is the one on screen.
	 */
	Fragment page(int index) {
		return (Fragment) home.pager.getAdapter().instantiateItem(home.pager, index);
	}

	/**
	 * Passes only once the page's adapter is set and has at least one row; 10000 is the limit
	 * given to Device.waitFor.
	 */
	ListAdapter loadedList(final int index) throws Exception {
		assertTrue(Device.waitFor(() -> ((android.support.v4.app.ListFragment) page(index)).getListAdapter() != null
				&& ((android.support.v4.app.ListFragment) page(index)).getListAdapter().getCount() > 0, 10000));
		return ((android.support.v4.app.ListFragment) page(index)).getListAdapter();
	}

	ListItem row(ListAdapter list, int position) {
		return (ListItem) list.getItem(position);
	}

	@Test
	public void startsOnLiveTabWithTheAppMenu() {
		start();
		ActionBar bar = home.getSupportActionBar();
		// Tab order is Results, Live, Fixtures, and the pager starts at index 1, which is why Live
		// is the selected tab.
		assertEquals(3, bar.getTabCount());
		assertEquals("Results", bar.getTabAt(0).getText().toString());
		assertEquals("Live", bar.getSelectedTab().getText().toString());
		assertEquals("Fixtures", bar.getTabAt(2).getText().toString());
		assertEquals(1, home.pager.getCurrentItem());
	}

	@Test
	public void liveTabListsMatchesUnderTheirSeriesAndOpensThem() throws Exception {
		start();
		// Page 1 is the Live tab; rows alternate between series headers and the matches under
		// them.
		ListAdapter live = loadedList(1);
		assertTrue(row(live, 0).isHeader);
		assertEquals("India tour of England 2026", row(live, 0).category);
		assertEquals("ENG vs IND", row(live, 1).data.get("Teams"));
		assertEquals("India 212/4 (61.4)", row(live, 1).data.get("Status"));
		assertEquals("Champions Cup 2026", row(live, 4).category);
		// Header rows are disabled by CachedRowList's isEnabled.
		assertFalse(live.isEnabled(0));

		ListView list = ((LiveScoresFragment) page(1)).getListView();
		// Position 1 is the first match under the first header; its intent must carry both the
		// match and the series ids.
		list.performItemClick(list, 1, 1);
		Intent match = nextScreen();
		assertEquals(MatchHome.class.getName(), match.getComponent().getClassName());
		assertEquals("2026101001", match.getStringExtra("ID_MATCH"));
		assertEquals("101", match.getStringExtra("ID_SERIES"));

		// The row's action icon is found on a freshly built view, which proves ActionImage was
		// positive and the scorecard listener is attached.
		live.getView(1, null, list).findViewById(R.id.IV_Action).performClick();
		assertEquals("Full Scorecard", nextScreen().getStringExtra("DEFAULT_MATCH_MENU"));
	}

	@Test
	public void liveTabOfflineShowsNoInternet() throws Exception {
		// Set before start so the first load already runs offline.
		Device.setOnline(false);
		start();
		final LiveScoresFragment live = (LiveScoresFragment) page(1);
		assertTrue(Device.waitFor(() -> Device.texts(live.getView()).contains(home.getString(R.string.no_internet)), 10000));
		// Besides the no_internet text, the offline load must have sent a broadcast with the
		// service error action.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "in.qualerix.cricket.service.error".equals(i.getAction())));
	}

	@Test
	public void resultsTabListsCategoriesAndOpensAResultAsNotLive() throws Exception {
		start();
		ListAdapter results = loadedList(0);
		assertEquals("International", row(results, 0).category);
		assertEquals("SL vs WI", row(results, 1).data.get("Teams"));
		ListView list = ((ResultsHomeListFragment) page(0)).getListView();
		list.performItemClick(list, 1, 1);
		Intent match = nextScreen();
		assertEquals("2026102003", match.getStringExtra("ID_MATCH"));
		// true is the fallback, so the test fails if the extra is missing, not only if it is true.
		assertFalse(match.getBooleanExtra("IS_LIVE", true));
	}

	@Test
	public void fixtureReminderAddsTheMatchHalfAnHourEarly() throws Exception {
		start();
		ListAdapter fixtures = loadedList(2);
		assertEquals("International", row(fixtures, 0).category);
		assertEquals("ENG vs IND", row(fixtures, 1).data.get("Teams"));
		ListView list = ((FixturesHomeListFragment) page(2)).getListView();
		// The reminder icon on the first fixture must open a calendar edit intent.
		fixtures.getView(1, null, list).findViewById(R.id.IV_Reminder).performClick();
		Intent event = nextScreen();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Parsed in GMT, so the expected begin time does not depend on the time zone of the
		// machine running the test.
		assertEquals(gmt.parse("2027-01-04 09:30").getTime(), event.getLongExtra("beginTime", 0));
	}

	@Test
	public void refreshStartsTheServiceAndReloadsResultsAndFixtures() throws Exception {
		start();
		ListAdapter results = loadedList(0), fixtures = loadedList(2);
		// Drains the services started during launch, so the next started service can only have
		// come from the refresh click.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null)
			;
		shadowOf(home).clickMenuItem(R.id.refresh);
		assertEquals(AppService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getComponent().getClassName());
		// Adapters are compared by identity: a reload must put new adapter objects on both pages.
		assertTrue(Device.waitFor(() -> loadedListNow(0) != results && loadedListNow(2) != fixtures, 10000));
	}

	ListAdapter loadedListNow(int index) {
		return ((android.support.v4.app.ListFragment) page(index)).getListAdapter();
	}

	/**
	 * The short settle gives the click's effects time to finish before the next check.
	 */
	void click(AlertDialog dialog, int button) throws Exception {
		dialog.getButton(button).performClick();
		Device.settle(100);
	}

	/**
	 * The dialog appears after a delay, so the test settles first; with no dialog shown since the
	 * last reset this returns null.
	 */
	AlertDialog welcome() throws Exception {
		Device.settle(200);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void welcomeDialogLaterRateUsAndDontShowAgain() throws Exception {
		start();
		click(welcome(), DialogInterface.BUTTON_POSITIVE);
		// Clears the latest dialog, so the next welcome() can only see a dialog from the new
		// start.
		ShadowDialog.reset();
		start();
		AlertDialog again = welcome();
		assertNotNull(again);
		// The neutral button opens the store page and, like the positive one, leaves the dialog
		// enabled for the next start.
		click(again, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("market://details?id=in.qualerix.cricket", nextScreen().getDataString());
		ShadowDialog.reset();
		start();
		// The negative button turns the dialog off, so the next start shows none.
		click(welcome(), DialogInterface.BUTTON_NEGATIVE);
		ShadowDialog.reset();
		start();
		assertNull(welcome());
	}

	@Test
	public void homeButtonOpensTheAppMenuWhoseEntriesOpenTheirScreens() throws Exception {
		start();
		// The action bar's home item toggles the sliding menu open.
		shadowOf(home).clickMenuItem(android.R.id.home);
		assertTrue(home.getSlidingMenu().isMenuShowing());

		ListView menu = ((AppMenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		List<Class<?>> opened = new ArrayList<Class<?>>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Each position is clicked in turn. Headers and the Home entry start nothing, because
			// Home is the current screen, so only the other entries add to opened.
			menu.performItemClick(menu, i, i);
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null)
				opened.add(Class.forName(intent.getComponent().getClassName()));
		}
		// TournamentHome appears twice because both the squads and the statistics entries open it,
		// and AppMenuFragment starts it even when it is the current screen.
		assertEquals(Arrays.asList(FixturesHome.class, ResultsHome.class, SeriesHome.class, StandingsHome.class,
				TournamentHome.class, TournamentHome.class, RankingsHome.class, NewsHome.class, AppSettings.class, AppAbout.class), opened);
		// Each click that reached navigation closed the menu through showContent.
		assertFalse(home.getSlidingMenu().isMenuShowing());

		// A selected item with an icon must still inflate a row view in the menu's adapter.
		MenuListItemAdapter selected = new MenuListItemAdapter(home);
		selected.add(new MenuListItem(R.drawable.ic_action_heart, "Home", "home", true));
		assertNotNull(selected.getView(0, null, menu));
	}
}
