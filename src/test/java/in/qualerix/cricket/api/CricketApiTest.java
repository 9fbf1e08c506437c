/*
 * Tests CricketApi's caching and its failure results, and the row maps that ResultsEntity and
 * FixturesEntity build from feed JSON. A cached feed is returned again while it is still valid.
 * Once it has expired it is still returned while offline, and replaced by a new fetch when online.
 * Missing feeds and offline fetches with no cache give null.
 */
package in.qualerix.cricket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import in.qualerix.cricket.AppTest;
import in.qualerix.cricket.Device;
import in.qualerix.cricket.fixtures.FixturesEntity;
import in.qualerix.cricket.results.ResultsEntity;
import in.qualerix.cricket.series.SeriesData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CricketApiTest extends AppTest {

	Context context = RuntimeEnvironment.getApplication();
	CricketApi api = new CricketApi();

	@BeforeClass
	public static void gmt() {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
	}

	@Test
	public void cachedFeedsAreKeptUntilTheyExpireAndStaleOnesServeWhenOffline() {
		SeriesData live = api.getSeries(context, "live");
		assertEquals(2, live.tournament.size());
		assertSame(live, api.getSeries(context, "live"));
		// Moving valid one second into the past expires the cached entry without waiting.
		live.valid = new Date(System.currentTimeMillis() - 1000);
		Device.setOnline(false);
		assertSame(live, api.getSeries(context, "live"));
		Device.setOnline(true);
		SeriesData fresh = api.getSeries(context, "live");
		assertNotSame(live, fresh);
		assertTrue(fresh.valid.after(new Date()));
		// Scorecards are expected as a new object on each call, unlike the series feed above.
		assertNotSame(api.getScorecard(context, "101", "2026101001"), api.getScorecard(context, "101", "2026101001"));
	}

	@Test
	public void missingOrUnreachableFeedsGiveNothing() {
		// A name for which no feed is served gives null rather than an empty SeriesData.
		assertNull(api.getSeries(context, "nothing"));
		Device.setOnline(false);
		assertNull(api.getNews(context, "http://www.rediff.com/rss/cricketrss.xml"));
	}

	@Test
	public void resultAndFixtureRowMaps() {
		ResultsEntity result = GsonProvider.getGson().fromJson("{abbr1:'AUS',abbr2:'ENG',series:'Trophy',info:'5th Test',status:'AUS won',type:'Test',"
				+ "start:'2026-11-20',end:'2026-11-24',id_match:'2026100001',id_series:'100'}", ResultsEntity.class);
		HashMap<String, String> row = result.getHashMap();
		assertEquals("AUS vs ENG", row.get("Teams"));
		assertEquals("Trophy, 5th Test", row.get("Series"));
		// For a Test the duration spans start to end as day-month, so 2026-11-20 to 2026-11-24
		// becomes "20-Nov - 24-Nov"; as an ODI only the start day is shown.
		assertEquals("20-Nov - 24-Nov", row.get("Duration"));
		result.type = "ODI";
		assertEquals("20-Nov", result.getMatchDuration());

		FixturesEntity fixture = GsonProvider.getGson().fromJson("{abbr1:'WI',abbr2:'PAK',series:'Tour',info:'1st T20I',venue:'Oval',"
				+ "start:'2027-02-02 18:00:00'}", FixturesEntity.class);
		HashMap<String, String> map = fixture.getHashMap();
		// The JSON has nothing for the third part of Info, so it is joined in as "null".
		assertEquals("1st T20I, Oval, null", map.get("Info"));
		// 18:00 shows as 06:00 PM with no year; the Reminder form keeps the year and the seconds.
		assertEquals("02-Feb, 06:00 PM", map.get("Start"));
		assertEquals("Feb 02, 2027 06:00:00 PM", map.get("Reminder"));
	}
}
