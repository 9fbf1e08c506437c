/*
 * Checks the background score service under Robolectric. Each wakeful run of AppService fetches
 * scores, keeps the snapshot from before it as the previous scores, and broadcasts either the
 * scores action or the error action. SingleService schedules one repeating alarm per process, and
 * firing that alarm starts AppService. Both tests rely on AppTest starting the feed server and
 * resetting per-process flags first, and on Device.waitFor pumping the main looper and running
 * each service the app starts.
 */
package in.qualerix.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.utilities.SingleService;
import in.qualerix.cricket.utilities.WakefulIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest extends AppTest {

	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * True if any intent broadcast so far in this test has the action; the shadow keeps every
	 * broadcast, so one from an earlier run in the same test still counts.
	 */
	boolean broadcast(String action) {
		return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
	}

	@Test
	public void eachRunKeepsTheScoresAndTheSnapshotBeforeThemAndBroadcasts() throws Exception {
		WakefulIntentService.sendWakefulWork(app, AppService.class);
		// The run is taken as finished once the static wake lock of WakefulIntentService is no
		// longer held; the test fails if that takes over 10 s.
		PowerManager.WakeLock lock = ReflectionHelpers.getStaticField(WakefulIntentService.class, "lock");
		assertTrue(Device.waitFor(() -> !lock.isHeld(), 10000));
		assertTrue(broadcast("in.qualerix.cricket.service.scores"));
		// These counts, two current entries and five live matches, depend on the feeds the server
		// hands out.
		assertEquals(2, ScoreLookup.getCurrentScores().size());
		assertEquals(5, ScoreLookup.countLiveMatches());
		// The first run has no run before it, so there is no previous snapshot yet.
		assertNull(ScoreLookup.getPreviousScores());
		Object first = ScoreLookup.getCurrentScores();

		WakefulIntentService.sendWakefulWork(app, AppService.class);
		// An identity check: the second run must move the very list object from the first run into
		// the previous slot.
		assertTrue(Device.waitFor(() -> ScoreLookup.getPreviousScores() == first, 10000));
		assertNotSame(first, ScoreLookup.getCurrentScores());

		// With no active network the third run is expected to end in the error broadcast; waitFor
		// is needed because the work happens off the test thread.
		Device.setOnline(false);
		WakefulIntentService.sendWakefulWork(app, AppService.class);
		assertTrue(Device.waitFor(() -> broadcast("in.qualerix.cricket.service.error"), 10000));
	}

	@Test
	public void alarmsAreScheduledOncePerProcessAndEachAlarmStartsTheService() throws Exception {
		// Called twice so the test can show that the once-per-process flag, cleared by
		// Device.newProcess, lets only the first call schedule an alarm (40000 ms repeat).
		SingleService.startService(app);
		SingleService.startService(app);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(40000L, alarms.peekNextScheduledAlarm().getIntervalMs());
		// Both calls still start AppService directly, so two started intents are queued and then
		// no more.
		for (int i = 0; i < 2; i++)
			assertEquals(AppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());

		// The alarm's PendingIntent is sent by hand; idling the main looper lets the service start
		// it causes be recorded.
		alarms.peekNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(started);
		assertEquals(AppService.class.getName(), started.getComponent().getClassName());
	}
}
