/*
 * Robolectric tests that open the tournament screen by clicking its entry in the home screen's app
 * menu, then pick entries from that screen's own menu and check what it shows. openFromAppMenu
 * builds the home activity, clicks the entry whose tag matches, and opens TournamentHome with the
 * intent that click started. choose then clicks entries in the tournament menu fragment.
 */
package in.qualerix.cricket.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import in.qualerix.cricket.AppHome;
import in.qualerix.cricket.AppTest;
import in.qualerix.cricket.Device;
import in.qualerix.cricket.R;
import in.qualerix.cricket.appmenu.AppMenuFragment;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TournamentHomeTest extends AppTest {

	/** Opens the app menu's entry as a user would, from the home screen. */
	TournamentHome openFromAppMenu(String entry) throws Exception {
		// setup() takes the activity through create, start and resume, so the menu fragment is in
		// place before its list is read.
		AppHome home = Robolectric.buildActivity(AppHome.class).setup().get();
		ListView menu = ((AppMenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		// Every entry whose tag matches is clicked. If none matches, nothing starts and the intent
		// below is null, so the test fails there.
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (entry.equals(((MenuListItem) menu.getAdapter().getItem(i)).tag))
				menu.performItemClick(menu, i, i);
		// Robolectric records activity starts instead of launching them, so the started intent is
		// taken from the application's shadow.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TournamentHome.class.getName(), intent.getComponent().getClassName());
		return open(TournamentHome.class, intent);
	}

	void choose(String item) throws Exception {
		ListView menu = ((MenuListFragment) fragments().findFragmentByTag(TournamentHome.TOURNAMENT_MENU)).getListView();
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (item.equals(((MenuListItem) menu.getAdapter().getItem(i)).tag))
				menu.performItemClick(menu, i, i);
		Device.settle(200);
	}

	@Test
	public void squadsShowTheFirstTeamThenTheChosenOne() throws Exception {
		openFromAppMenu("Squads");
		assertTrue(shows("Barbados Tridents", "Arun Fernando", "Ben Gill"));
		choose("Mumbai Indians");
		assertTrue(shows("Mumbai Indians", "Arun Naidu"));
		choose("Perth Scorchers");
		assertTrue(shows("Perth Scorchers", "Aaron Bell"));
	}

	@Test
	public void statisticsShowTheFirstCategoryThenTheChosenOne() throws Exception {
		openFromAppMenu("Statistics");
		assertTrue(shows("Most Runs", "Arun Fernando", "Barbados Tridents", "512"));
		choose("Most Wickets");
		assertTrue(shows("Most Wickets", "Ben Hale", "21"));
		// Going offline before choosing makes the next category show the no-internet message
		// instead of its data.
		Device.setOnline(false);
		choose("Best Averages");
		assertTrue(shows(screen.getString(R.string.no_internet)));
	}
}
