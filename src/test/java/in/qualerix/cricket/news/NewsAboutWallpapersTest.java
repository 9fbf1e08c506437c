/*
 * Exercises the news list and detail screens, the about screen and the wallpaper screens. `choose`
 * clicks a menu item by tag in the MenuListFragment found in a given frame, and `toast` reads the
 * latest toast text. Intents that get launched are read back through the base class's
 * `nextScreen`. The tests cover headlines per source, stepping through a feed and sharing an item,
 * the about links both online and offline, and loading and setting a wallpaper through
 * WallpaperShadow.
 */
package in.qualerix.cricket.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import in.qualerix.cricket.AppAbout;
import in.qualerix.cricket.AppTest;
import in.qualerix.cricket.Device;
import in.qualerix.cricket.R;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.sachin.WallpaperHome;
import in.qualerix.cricket.sachin.WallpaperScreen;
import in.qualerix.cricket.sachin.WallpaperShadow;
import in.qualerix.cricket.supports.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsAboutWallpapersTest extends AppTest {

	/**
	 * Clicks every row whose tag equals `item`, so an absent tag clicks nothing and a repeated tag
	 * is clicked once per row. It then settles for 300 ms so the resulting work runs.
	 */
	void choose(int menuFrame, String item) throws Exception {
		ListView menu = ((MenuListFragment) fragments().findFragmentById(menuFrame)).getListView();
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (item.equals(((MenuListItem) menu.getAdapter().getItem(i)).tag))
				menu.performItemClick(menu, i, i);
		Device.settle(300);
	}

	/**
	 * Returns null when no toast has been shown yet, so a test can assert that an action raised no
	 * toast.
	 */
	String toast() {
		return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newsHeadlinesBySourceOpenTheirDetail() throws Exception {
		open(NewsHome.class, new Intent());
		assertTrue(shows("Sky Sports Cricket", "Sky Sports Cricket: India hold their nerve to edge a thriller", "1 week ago"));
		// Choosing another source reloads both the list and the page header. Clicking row 2 must
		// then start the detail screen with that index, the source name and the feed URL.
		choose(R.id.menu_news_home, "BBC Cricket");
		assertTrue(shows("BBC Cricket: Australia hold their nerve to edge a thriller"));
		assertEquals("BBC Cricket", ((TextView) screen.findViewById(R.id.TV_PageHeader)).getText().toString());
		ListView list = ((NewsHomeListFragment) fragments().findFragmentById(R.id.news_fragment_list)).getListView();
		list.performItemClick(list, 2, 2);
		Intent detail = nextScreen();
		assertEquals(NewsDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra("news_index", -1));
		assertEquals("BBC Cricket", detail.getStringExtra("news_source"));
		assertEquals("http://news.bbc.co.uk/rss/sportonline_world_edition/cricket/rss.xml", detail.getStringExtra("news_url"));
	}

	@Test
	public void newsDetailStepsThroughTheFeedAndShares() throws Exception {
		NewsDetail detail = open(NewsDetail.class, new Intent().putExtra("news_source", "Cricinfo").putExtra("news_index", 3)
				.putExtra("news_url", "http://www.espncricinfo.com/rss/content/story/feeds/0.xml"));
		assertTrue(shows("Cricinfo: Arun Harper named captain for the new season", "1 week ago", "Report from Cricinfo."));
		// Next and Prev each move one item through the feed, so the pair returns to the starting
		// headline.
		detail.findViewById(R.id.IV_Next).performClick();
		assertTrue(shows("Cricinfo: England hold their nerve to edge a thriller"));
		detail.findViewById(R.id.IV_Prev).performClick();
		assertTrue(shows("Cricinfo: Arun Harper named captain"));

		// Message builds an SMS body from the title, the source and then the description; Others
		// sends the text with the app footer at the end.
		choose(R.id.menu_news_detail, "Message");
		assertTrue(nextScreen().getStringExtra("sms_body").startsWith("Cricinfo: Arun Harper named captain for the new season\nCricinfo\nReport"));
		choose(R.id.menu_news_detail, "Others");
		assertTrue(nextScreen().getStringExtra(Intent.EXTRA_TEXT).endsWith("Sent via Cricket Pro - Android App"));

		// With no stored access token, sharing to the wall raises no toast. Once the credentials
		// preference holds a token, the attempt ends in the failure toast, which is polled for up
		// to 5 seconds.
		choose(R.id.menu_news_detail, "Share On Wall");
		assertNull(toast());
		detail.getSharedPreferences("facebook-credentials", 0).edit().putString("access_token", "token").commit();
		choose(R.id.menu_news_detail, "Share On Wall");
		assertTrue(Device.waitFor(() -> "Unable to Share to Facebook".equals(toast()), 5000));

		// This feed URL yields no items and no index is given, so Next and then Message start no
		// activity.
		detail = open(NewsDetail.class, new Intent().putExtra("news_source", "Cricinfo").putExtra("news_url", "http://www.espncricinfo.com/rss/none.xml"));
		detail.findViewById(R.id.IV_Next).performClick();
		choose(R.id.menu_news_detail, "Message");
		assertNull(nextScreen());
		// Runs the list loader's background step directly on a new fragment that has only its
		// analytics set, and expects -1 as the result for this feed.
		NewsHomeListFragment left = new NewsHomeListFragment();
		left.analytics = new Analytics((Context) detail.getApplication());
		assertEquals(-1, (int) left.new LoadNewsItems(left).doInBackground("http://www.espncricinfo.com/rss/content/story/feeds/0.xml", "Cricinfo"));
	}

	@Test
	public void aboutChecksTheVersionAndOpensEachRow() throws Exception {
		AppAbout about = open(AppAbout.class, new Intent());
		assertTrue(shows(about.getString(R.string.update), about.getString(R.string.update_desc)));
		// Rate Us and the status line open the market details page, the publisher row opens a
		// market search, Assistance opens a chooser wrapping a mail intent with the subject set,
		// and Share sends ACTION_SEND.
		about.findViewById(R.id.LL_RateUs).performClick();
		assertEquals("market://details?id=in.qualerix.cricket", nextScreen().getDataString());
		about.findViewById(R.id.TV_AppStatus).performClick();
		assertEquals("market://details?id=in.qualerix.cricket", nextScreen().getDataString());
		about.findViewById(R.id.LL_Qualerix).performClick();
		assertEquals("market://search?q=pub:!Works", nextScreen().getDataString());
		about.findViewById(R.id.LL_Assistance).performClick();
		Intent mail = nextScreen();
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		assertEquals("Need Assistance / Feedback - Cricket Pro", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
		about.findViewById(R.id.LL_Share).performClick();
		assertEquals(Intent.ACTION_SEND, nextScreen().getAction());

		// While offline, Rate Us starts nothing and shows the connectivity toast instead.
		Device.setOnline(false);
		about.findViewById(R.id.LL_RateUs).performClick();
		assertNull(nextScreen());
		assertEquals("Check Internet Connectivity.", toast());
	}

	/**
	 * WallpaperShadow stands in for the wallpaper service, recording the bitmap it is given and
	 * reporting a desired size of 720 by 1280.
	 */
	@Test
	@Config(shadows = WallpaperShadow.class)
	public void wallpapersOpenFullSizeAndSetTheWallpaper() throws Exception {
		WallpaperHome home = open(WallpaperHome.class, new Intent());
		GridView grid = (GridView) home.findViewById(R.id.GV_Wallpapers);
		// The grid's adapter is set asynchronously, so the test waits up to 5 seconds for it. It
		// then expects six entries, and clicking the second passes that wallpaper's URL on.
		assertTrue(Device.waitFor(() -> grid.getAdapter() != null, 5000));
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(grid, 1, 1);
		Intent full = nextScreen();
		assertEquals("http://content.example/collection/1/wallpaper/sachin-2.jpg", full.getStringExtra("WALLPAPER_URL"));

		WallpaperScreen wallpaper = open(WallpaperScreen.class, full);
		// The full-size image also loads asynchronously. Setting the wallpaper must hand the
		// shadow a bitmap 720 wide, matching the shadow's desired minimum width, and confirm with
		// a custom toast view.
		assertTrue(Device.waitFor(() -> ((android.widget.ImageView) wallpaper.findViewById(R.id.IV_Wallpaper)).getDrawable() != null, 5000));
		shadowOf(wallpaper).clickMenuItem(R.id.set_wallpaper);
		assertEquals(720, WallpaperShadow.bitmap.getWidth());
		assertEquals("Set", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TV_NormalText)).getText().toString());

		// Reopening offline must reveal the page error view.
		Device.setOnline(false);
		WallpaperScreen offline = open(WallpaperScreen.class, full);
		assertTrue(Device.waitFor(() -> offline.findViewById(R.id.TV_PageError).getVisibility() == View.VISIBLE, 5000));
	}
}
