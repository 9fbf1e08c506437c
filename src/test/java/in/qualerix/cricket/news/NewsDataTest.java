/*
 * Parses RSS item fragments into NewsEntity through a DOM parser and checks which fields are
 * filled, how the image URL is chosen, and how elapsed time is worded. A further test exercises
 * CustomPreference's helpers that keep a list of strings under one preference key.
 */
package in.qualerix.cricket.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import in.qualerix.cricket.utilities.CustomPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class NewsDataTest {

	/**
	 * Wraps the fragment in an item element so any set of child tags parses as one document.
	 * NewsEntity is an inner class, so it is created through a NewsData instance.
	 */
	static NewsData.NewsEntity item(String xml) throws Exception {
		Element el = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(("<item>" + xml + "</item>").getBytes("UTF-8"))).getDocumentElement();
		NewsData.NewsEntity entity = new NewsData().new NewsEntity();
		entity.setNewsData(el);
		return entity;
	}

	@Test
	public void rssFieldsAndTheirImage() throws Exception {
		// The pubDate string is parsed to the expected epoch milliseconds, and a jpg enclosure is
		// taken as the image even when an image element is also present.
		NewsData.NewsEntity news = item("<title>T</title><description>D</description><link>L</link>"
				+ "<pubDate>Sat, 12 Dec 2026 08:30:00 +0000</pubDate><enclosure url='http://x/a.jpg'/><image>http://x/b.jpg</image>");
		assertEquals(1797064200000L, news.TimeStamp.getTime());
		assertEquals("http://x/a.jpg", news.Image);
		// A png enclosure leaves the image null despite the image element. Without an enclosure,
		// the image element or a media:thumbnail URL is used. An unparseable pubDate leaves the
		// timestamp null.
		assertNull(item("<enclosure url='http://x/a.png'/><image>http://x/b.jpg</image>").Image);
		assertEquals("http://x/b.jpg", item("<image>http://x/b.jpg</image>").Image);
		assertEquals("http://x/c.jpg", item("<media:thumbnail url='http://x/c.jpg'/>").Image);
		assertNull(item("<pubDate>yesterday</pubDate>").TimeStamp);
	}

	@Test
	public void elapsedTimeUsesTheLargestUnit() throws Exception {
		NewsData.NewsEntity news = item("<title>T</title>");
		// No pubDate gives an empty string. 90 seconds reads as 1 minute, and 7300 seconds (about
		// 2.03 hours) as 2 hours, so the count is rounded down in the largest fitting unit. A
		// timestamp in the future also gives an empty string.
		assertEquals("", news.getTimeElapsed());
		long now = System.currentTimeMillis();
		news.TimeStamp = new Date(now - 90 * 1000L);
		assertEquals("1 minute ago", news.getTimeElapsed());
		news.TimeStamp = new Date(now - 7300 * 1000L);
		assertEquals("2 hours ago", news.getTimeElapsed());
		news.TimeStamp = new Date(now + 60000L);
		assertEquals("", news.getTimeElapsed());
	}

	@Test
	public void preferenceListsKeepDuplicatesAndEmptyOnesReadAsNothing() {
		// Adding the same value twice stores two entries, and each remove drops only one. Removing
		// the last entry leaves the key with no string value at all, not an empty list.
		CustomPreference.addToArrayPref(RuntimeEnvironment.getApplication(), "Notif", "1");
		CustomPreference.addToArrayPref(RuntimeEnvironment.getApplication(), "Notif", "1");
		assertEquals(2, CustomPreference.sizeofArrayPref(RuntimeEnvironment.getApplication(), "Notif"));
		CustomPreference.removefromArrayPref(RuntimeEnvironment.getApplication(), "Notif", "1");
		assertEquals(1, CustomPreference.sizeofArrayPref(RuntimeEnvironment.getApplication(), "Notif"));
		CustomPreference.removefromArrayPref(RuntimeEnvironment.getApplication(), "Notif", "1");
		assertNull(android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Notif", null));
		// `setArrayPref` replaces the whole list, which reads back in the same order.
		CustomPreference.setArrayPref(RuntimeEnvironment.getApplication(), "Notif", new ArrayList<String>(Arrays.asList("1", "2")));
		assertEquals(Arrays.asList("1", "2"), CustomPreference.getArrayPref(RuntimeEnvironment.getApplication(), "Notif"));
	}
}
