package in.qualerix.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.appmenu.AppMenuFragment;
import in.qualerix.cricket.appmenu.MenuListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHomeTest {

	@Test
	public void startsOnLiveTabWithTheAppMenu() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
		AppHome home = Robolectric.buildActivity(AppHome.class).setup().get();
		ShadowLooper.idleMainLooper();

		ActionBar bar = home.getSupportActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Results", bar.getTabAt(0).getText().toString());
		assertEquals("Live", bar.getSelectedTab().getText().toString());
		assertEquals("Fixtures", bar.getTabAt(2).getText().toString());
		assertEquals(1, home.pager.getCurrentItem());

		AppMenuFragment appMenu = (AppMenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		ListView list = appMenu.getListView();
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			entries.add(((MenuListItem) list.getAdapter().getItem(i)).tag);
		assertTrue(entries.toString(), entries.containsAll(java.util.Arrays.asList("Home Live", "Fixtures", "Results",
				"Tournaments", "Points Table", "Squads", "Statistics", "ICC Rankings", "Latest News", "Settings", "Info")));
	}
}
