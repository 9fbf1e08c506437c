/*
 * Drives the match screen under Robolectric. `loadScores` starts the background score service and
 * waits for the live feed. `open` launches the screen with series and match ids as extras. The
 * menu helpers then read and click the screen's context menu by item tag. The tests check what
 * each match state displays, how the menu changes with state and with the notification setting,
 * what the SMS and share intents carry, and how score and error broadcasts redraw the screen.
 */
package in.qualerix.cricket.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ViewSwitcher;

import com.actionbarsherlock.app.ActionBar;
import com.slidingmenu.lib.SlidingMenu;

import in.qualerix.cricket.AppService;
import in.qualerix.cricket.AppTest;
import in.qualerix.cricket.Device;
import in.qualerix.cricket.R;
import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.series.SeriesIndividualFragment;
import in.qualerix.cricket.utilities.CustomPreference;
import in.qualerix.cricket.utilities.WakefulIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchHomeTest extends AppTest {

	/**
	 * Holds the screen returned by the latest `open` call; `menu`, `choose` and `tabs` all read
	 * it, so they must only be called after a screen has been opened.
	 */
	MatchHome home;

	/**
	 * Queues wakeful work for the score service, then polls for up to 10 seconds until the lookup
	 * holds current scores. The assertion fails the test if the feed never arrives, so tests that
	 * read matches from the live feed call this before opening one.
	 */
	static void loadScores() throws Exception {
		WakefulIntentService.sendWakefulWork(RuntimeEnvironment.getApplication(), AppService.class);
		assertTrue(Device.waitFor(() -> ScoreLookup.getCurrentScores() != null, 10000));
	}

	/**
	 * The match id goes under ID_MATCH and the series id under ID_SERIES; the opened screen is
	 * also stored in `home` for the other helpers.
	 */
	MatchHome open(String series, String match) throws Exception {
		return home = open(MatchHome.class, new Intent().putExtra("ID_MATCH", match).putExtra("ID_SERIES", series));
	}

	/**
	 * Finds the menu fragment by tag on every call instead of caching it, so it follows a newly
	 * opened screen or a rebuilt menu.
	 */
	ListView menu() {
		return ((MatchMenu) home.getSupportFragmentManager().findFragmentByTag(MatchHome.MATCH_HOME_MENU)).getListView();
	}

	/**
	 * Collects each adapter item's tag in adapter order, so `indexOf` on the result is the row
	 * position to click; re-reading the adapter each time picks up items that are swapped in or
	 * out, such as the enable and disable notification entries.
	 */
	List<String> menuItems() {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < menu().getAdapter().getCount(); i++)
			items.add(((MenuListItem) menu().getAdapter().getItem(i)).tag);
		return items;
	}

	/**
	 * A tag that is not in the menu gives -1 from `indexOf`, and that position is passed on
	 * unchanged; the 300 ms settle lets the work started by the click run before the test asserts.
	 */
	void choose(String item) throws Exception {
		menu().performItemClick(menu(), menuItems().indexOf(item), 0);
		Device.settle(300);
	}

	/**
	 * Reads the action bar tab labels in order; the tests use them to tell which view has set up
	 * the bar.
	 */
	List<String> tabs() {
		ActionBar bar = home.getSupportActionBar();
		List<String> tabs = new ArrayList<String>();
		for (int i = 0; i < bar.getTabCount(); i++)
			tabs.add(bar.getTabAt(i).getText().toString());
		return tabs;
	}

	@Test
	public void matchHomeShowsWhatEachStateHas() throws Exception {
		// The five opens cover, in turn, an upcoming match with start time and venue, a tossed
		// match, a live match with batsmen, partnership and commentary, a stumps summary, and a
		// completed match with its man of the match.
		loadScores();
		open("101", "2026101003");
		assertTrue(texts(), shows("Play Starts") && texts().contains("10:00 AM") && texts().contains("Birmingham, Edgbaston"));
		open("102", "2026102001");
		assertTrue(texts(), shows("Australia won the toss") && texts().contains("Elected to bat"));
		open("101", "2026101001");
		assertTrue(texts(), shows("India 212/4 (61.4)") && texts().contains("Arun Rao* 54 (98)") && texts().contains("Ben Rao* 31 (60)")
				&& texts().contains("P'ship: 42 (40)") && texts().contains("Live Commentary") && texts().contains("Full and wide"));
		open("101", "2026101002");
		assertTrue(texts(), shows("Stumps: Match Summary") && shows("289/10"));
		open("102", "2026102003");
		assertTrue(texts(), shows("Man of the match") && texts().contains("A Perera") && shows("248/9"));
	}

	@Test
	public void aMatchOutsideTheLiveFeedIsFetchedAndAnUnknownOneLeavesTheScreenEmpty() throws Exception {
		// No feed is loaded here, so this match has to be fetched on its own; the unknown series
		// and match then leave no HOME_TAG fragment, and the sliding menu stays in LEFT mode.
		open("102", "2026102003");
		assertTrue(texts(), shows("Sri Lanka won by 5 wickets"));
		open("999", "2026999999");
		assertNull(home.getSupportFragmentManager().findFragmentByTag("HOME_TAG"));
		assertEquals(SlidingMenu.LEFT, home.getSlidingMenu().getMode());
		// Passing IS_LIVE as true opens the live match even though the score feed was never loaded
		// in this test.
		home = open(MatchHome.class, new Intent().putExtra("ID_MATCH", "2026101001").putExtra("ID_SERIES", "101").putExtra("IS_LIVE", true));
		assertTrue(texts(), shows("India 212/4 (61.4)"));
	}

	@Test
	public void contextMenuFollowsTheStateAndOpensEachView() throws Exception {
		loadScores();
		// An upcoming match offers squads but no scorecard in its menu.
		open("101", "2026101003");
		assertFalse(menuItems().contains("Full Scorecard"));
		assertTrue(menuItems().contains("Match Squads"));

		open("101", "2026101001");
		assertTrue(menuItems().toString(), menuItems().containsAll(Arrays.asList("Full Scorecard", "Leanback Mode", "Partnership",
				"Fall Of wickets", "Match Squads", "Series Home", "Enable Notification", "SMS Score", "Share")));
		choose("Full Scorecard");
		// Innings tabs run from the latest innings back to the first.
		assertEquals(Arrays.asList("India 2nd Inn", "England 1st Inn"), tabs());
		assertTrue(texts(), shows("Arun Rao") && texts().contains("India Batting"));
		// Checking the bowling radio button shows child 1 of the innings switcher, and checking
		// batting returns it to child 0.
		ViewSwitcher switcher = (ViewSwitcher) home.findViewById(R.id.VS_InningsDetails);
		((RadioButton) home.findViewById(R.id.RBtn_Bowling)).setChecked(true);
		assertEquals(1, switcher.getDisplayedChild());
		((RadioButton) home.findViewById(R.id.RBtn_Batting)).setChecked(true);
		assertEquals(0, switcher.getDisplayedChild());

		choose("Partnership");
		assertEquals(2, tabs().size());
		assertTrue(texts(), shows("42 (40)"));
		choose("Fall Of wickets");
		assertEquals(2, tabs().size());
		assertTrue(texts(), shows("Faraz Rao"));
		choose("Match Squads");
		assertEquals(Arrays.asList("England", "India"), tabs());
		assertTrue(texts(), shows("Arun Stone"));
		choose("Series Home");
		// Series Home replaces the content frame with the series fragment, which sets its own
		// fixtures and results tabs.
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SeriesIndividualFragment);
		assertEquals(Arrays.asList("Upcoming Fixtures", "Concluded Results"), tabs());
		choose("Leanback Mode");
		// Leanback starts a separate activity, so it is read from the application's queue of
		// started activities, and it must carry the match id.
		Intent leanback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Leanback.class.getName(), leanback.getComponent().getClassName());
		assertEquals("2026101001", leanback.getStringExtra("ID_MATCH"));
	}

	@Test
	public void smsAndShareCarryTheScoreAndTheFooter() throws Exception {
		loadScores();
		open("101", "2026101001");
		choose("SMS Score");
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The SMS body starts with the team abbreviations and score line, then the on-strike
		// batsman with his runs, and ends with the app footer.
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("ENG vs IND India 212/4 (61.4)\nArun Rao 54\n"));
		assertTrue(sms.getStringExtra("sms_body").endsWith("Sent via Cricket Pro - Android App"));
		choose("Share");
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Share is an ACTION_SEND whose text opens with the match title and series info, then the
		// score.
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("ENG vs IND, 1st Test\nIndia 212/4 (61.4)"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Sent via Cricket Pro - Android App"));
	}

	@Test
	public void notificationsAreEnabledAndDisabledForTheMatch() throws Exception {
		loadScores();
		open("101", "2026101001");
		// Enabling adds the match id to the Notif array preference and swaps the menu entry to its
		// disable form; disabling removes the id and swaps the entry back.
		choose("Enable Notification");
		assertTrue(CustomPreference.isInArrayPref(home, "Notif", "2026101001"));
		assertTrue(menuItems().contains("Disable Notification"));
		assertFalse(menuItems().contains("Enable Notification"));
		choose("Disable Notification");
		assertFalse(CustomPreference.isInArrayPref(home, "Notif", "2026101001"));
		assertTrue(menuItems().contains("Enable Notification"));
	}

	@Test
	public void scoresBroadcastsRefreshTheMatchAndErrorsShowNoInternet() throws Exception {
		loadScores();
		open("102", "2026102001");
		assertTrue(texts(), shows("Australia won the toss"));
		// Edits the cached match in place, setting its state to 2 and giving it another match's
		// innings. The next scores broadcast must then replace the home fragment with
		// LiveFragment, which is polled for up to 5 seconds.
		ScoreLookup.findMatch("2026102001").info.state = 2;
		ScoreLookup.findMatch("2026102001").innings = ScoreLookup.findMatch("2026102002").innings;
		home.sendBroadcast(new Intent("in.qualerix.cricket.service.scores"));
		assertTrue(Device.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("HOME_TAG") instanceof LiveFragment, 5000));
		assertTrue(texts(), shows("New Zealand 287/7 (50.0)"));

		// The error broadcast must put the no_internet string on screen.
		home.sendBroadcast(new Intent("in.qualerix.cricket.service.error"));
		assertTrue(texts(), shows(home.getString(R.string.no_internet)));
	}
}
