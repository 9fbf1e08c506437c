/*
 * Tests the settings for following matches and the rules that decide which score changes become
 * notifications. `setUp` creates the score service for each test, and `clickPreference` clicks a
 * preference row found by key. `posted` reads the notification for one match and then clears all
 * of them, so each read sees only what the last step posted. `check` loads two feed snapshots,
 * edits the given match in each, stores them in DataCache as previous and current scores, and runs
 * NotificationController on that match. Followed ids live in the Notif array preference, while the
 * ControlOvers, ControlGen, ControlWick and Control50 settings switch kinds of notification.
 */
package in.qualerix.cricket.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import in.qualerix.cricket.AppService;
import in.qualerix.cricket.AppSettings;
import in.qualerix.cricket.AppTest;
import in.qualerix.cricket.Device;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.DataCache;
import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.match.MatchHome;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.ScoreFeedEntity;
import in.qualerix.cricket.utilities.CustomPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTest {

	Application app;
	AppService service;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// `broadcastScoreStatus` is called directly on this service to run one round of score
		// checking without scheduling.
		service = Robolectric.buildService(AppService.class).create().get();
	}

	ListView preferences(android.preference.PreferenceActivity screen) {
		return screen.getListView();
	}

	/**
	 * Clicks every adapter row whose preference key matches, passing a freshly built row view. It
	 * then idles the main looper so any dialog or activity the click opens is in place.
	 */
	void clickPreference(android.preference.PreferenceActivity screen, String key) {
		ListView list = preferences(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof android.preference.Preference
					&& key.equals(((android.preference.Preference) list.getAdapter().getItem(i)).getKey()))
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		Device.idle();
	}

	@Test
	public void settingsOpenTheNotificationSettingsWhereLiveMatchesAreFollowed() throws Exception {
		service.broadcastScoreStatus();
		AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
		clickPreference(settings, "NSettings");
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(NotificationSettings.class.getName(), next.getComponent().getClassName());

		// Following the second match first makes row 1 start checked. Clicking rows 0 and 1 then
		// toggles both, so the first match becomes followed and the second unfollowed.
		CustomPreference.addToArrayPref(app, "Notif", "2026101002");
		NotificationSettings notif = Robolectric.buildActivity(NotificationSettings.class, next).setup().get();
		clickPreference(notif, "NotifyFollowList");
		AlertDialog follow = ShadowAlertDialog.getLatestAlertDialog();
		ListView matches = follow.getListView();
		assertEquals(5, matches.getCount());
		assertEquals("ENG vs IND", matches.getItemAtPosition(0).toString());
		assertTrue(matches.isItemChecked(1));
		matches.performItemClick(matches, 0, 0);
		matches.performItemClick(matches, 1, 1);
		assertTrue(CustomPreference.isInArrayPref(app, "Notif", "2026101001"));
		assertFalse(CustomPreference.isInArrayPref(app, "Notif", "2026101002"));

		CheckBoxPreference notify = (CheckBoxPreference) notif.getPreferenceScreen().findPreference("NotifyOption");
		// Clicking the checked NotifyOption opens a confirmation dialog. Negative keeps it checked
		// along with the one followed match; positive unchecks it and empties the followed list. A
		// further click checks it again.
		clickPreference(notif, "NotifyOption");
		assertTrue(notify.isChecked());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Device.idle();
		assertTrue(notify.isChecked());
		assertEquals(1, CustomPreference.sizeofArrayPref(app, "Notif"));
		clickPreference(notif, "NotifyOption");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.idle();
		assertFalse(notify.isChecked());
		assertEquals(0, CustomPreference.sizeofArrayPref(app, "Notif"));
		clickPreference(notif, "NotifyOption");
		assertTrue(notify.isChecked());
	}

	Notification posted(String match) {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id is the match id's characters 5 to 9 as a number; for example
		// "2026101001" gives "01001", which is id 1001. `cancelAll` then clears the manager for
		// the next read.
		Notification n = shadowOf(manager).getNotification(Integer.parseInt(match.substring(5, 10)));
		manager.cancelAll();
		return n;
	}

	String text(Notification n) {
		// Joins title and text with " / ", or returns null when nothing was posted.
		return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	@Test
	public void theScoreServiceNotifiesFollowedMatchesAndTheNotificationOpensTheMatch() throws Exception {
		CustomPreference.addToArrayPref(app, "Notif", "2026101001");
		// An unchanged feed posts nothing. Dropping the first batsman's cached runs to 45 makes
		// the next round see him reach 54, which posts the fifty; its content intent reopens
		// MatchHome for that match.
		service.broadcastScoreStatus();
		assertNull(posted("2026101001"));
		ScoreLookup.findMatch("2026101001").innings.get(0).batsman.get(0).runs = 45;
		service.broadcastScoreStatus();
		Notification fifty = posted("2026101001");
		assertEquals("Fifty for Arun Rao / 54 (98b 6x4 1x6)", text(fifty));
		Intent opens = shadowOf(fifty.contentIntent).getSavedIntent();
		assertEquals(MatchHome.class.getName(), opens.getComponent().getClassName());
		assertEquals("2026101001", opens.getStringExtra("ID_MATCH"));
	}

	/** Checks one match between two snapshots of the feed, each changed as given. */
	String check(String match, Consumer<MatchEntity> before, Consumer<MatchEntity> now) {
		List<ScoreFeedEntity> previous = new CricketApi().getScoreFeed(), current = new CricketApi().getScoreFeed();
		// Matches whose id starts with 2026101 sit in the first feed entry, and all others in the
		// second.
		before.accept(previous.get(match.startsWith("2026101") ? 0 : 1).getMatchDetails(match));
		now.accept(current.get(match.startsWith("2026101") ? 0 : 1).getMatchDetails(match));
		DataCache.getInstance().liveScoresCache.put("PrevScore", previous);
		DataCache.getInstance().liveScoresCache.put("CurrScore", current);
		NotificationController.getInstance(app).Check4Notifications(match);
		return text(posted(match));
	}

	/**
	 * Leaves a snapshot as the feed gave it.
	 */
	static Consumer<MatchEntity> same = m -> {};

	/**
	 * Sets the runs of the first batsman in the first innings.
	 */
	static Consumer<MatchEntity> runs(int runs) {
		return m -> m.innings.get(0).batsman.get(0).runs = runs;
	}

	void setting(String key, Object value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
		// Booleans are stored as booleans, and any other value is cast to String.
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value); else editor.putString(key, (String) value);
		editor.commit();
	}

	@Test
	public void notificationRules() throws Exception {
		CustomPreference.addToArrayPref(app, "Notif", "2026101001");
		// With ControlOvers at "5" and ControlGen off, setting the current overs to 56.0 posts
		// nothing, while two unchanged snapshots post the score line.
		setting("ControlOvers", "5");
		setting("ControlGen", false);
		assertNull(check("2026101001", same, m -> m.innings.get(0).score.overs = 56.0f));
		assertEquals("ENG vs IND / India 212/4 (61.4)", check("2026101001", same, same));
		setting("ControlOvers", "0");
		setting("ControlGen", true);

		// With overs off and general updates on, a toss appearing posts the toss decision, and a
		// previous state of 7, 4 or 3 gives the resume, innings start or innings prefix before the
		// score. A wicket count rising from 3 posts an OUT notice.
		assertEquals("AUS vs SA / Australia chose to bat", check("2026102001", m -> m.info.toss = null, same));
		assertEquals("ENG vs IND / Play Resumes - India 212/4 (61.4)", check("2026101001", m -> m.info.state = 7, same));
		assertEquals("ENG vs IND / Innings Starts - India 212/4 (61.4)", check("2026101001", m -> m.info.state = 4, same));
		assertEquals("ENG vs IND / Innings - India 212/4 (61.4)", check("2026101001", m -> m.info.state = 3, same));
		assertTrue(check("2026101001", m -> m.innings.get(0).score.wickets = 3, same).startsWith("F Rao is OUT / "));
		// Milestones follow the runs crossed. 90 to 101 posts the century, 140 to 150 posts 150,
		// and 199 to 200 posts the double. A jump from 45 to 101 posts only the fifty, showing the
		// current 101.
		assertEquals("Arun Rao has scored a century / 101 (98b 6x4 1x6)", check("2026101001", runs(90), runs(101)));
		assertEquals("150 for Arun Rao / 150 (98b 6x4 1x6)", check("2026101001", runs(140), runs(150)));
		assertEquals("Double Ton for Arun Rao / 200 (98b 6x4 1x6)", check("2026101001", runs(199), runs(200)));
		assertEquals("Fifty for Arun Rao / 101 (98b 6x4 1x6)", check("2026101001", runs(45), runs(101)));

		// With wicket and fifty notifications off, those changes post nothing, and neither does a
		// change of batting team at 150 runs.
		setting("ControlWick", false);
		setting("Control50", false);
		assertNull(check("2026101001", m -> m.innings.get(0).score.wickets = 3, same));
		assertNull(check("2026101001", runs(45), same));
		assertNull(check("2026101001", m -> m.innings.get(0).tbat = "England", runs(150)));

		// A match whose current state becomes 10 is dropped from the followed list.
		check("2026101001", same, m -> m.info.state = 10);
		assertFalse(CustomPreference.isInArrayPref(app, "Notif", "2026101001"));
	}
}
