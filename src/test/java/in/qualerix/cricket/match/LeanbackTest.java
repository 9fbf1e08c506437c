/*
 * Checks the two live score displays, the Leanback activity and the DayDream service, against
 * scores put into ScoreLookup by MatchHomeTest.loadScores before each test. Both show a match and
 * redraw when the scores broadcast arrives, and both react to the error broadcast. The dream can
 * also step forward and back through the live matches and wraps at both ends. A DayDream built by
 * Robolectric has no window, so dream() creates one and attaches it before the dream starts.
 */
package in.qualerix.cricket.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import in.qualerix.cricket.AppTest;
import in.qualerix.cricket.Device;
import in.qualerix.cricket.R;
import in.qualerix.cricket.api.ScoreLookup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LeanbackTest extends AppTest {

	@Before
	public void scores() throws Exception {
		MatchHomeTest.loadScores();
	}

	@Test
	public void leanbackShowsTheScoreAndRedrawsItOnEachBroadcast() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Leanback.class).putExtra("ID_MATCH", "2026101001");
		Leanback leanback = Robolectric.buildActivity(Leanback.class, intent).setup().get();
		Device.settle(100);
		String screen = Device.texts(leanback.getWindow().getDecorView());
		// The run rate follows from the score: 61.4 overs are 61 and 4/6 overs, and 212 runs over
		// 61.667 overs gives 3.44.
		assertTrue(screen, screen.contains("India tour of England 2026") && screen.contains("212/4") && screen.contains("(61.4)")
				&& screen.contains("Arun Rao* 54 (98)") && screen.contains("Imran Stoneson 70/2") && screen.contains("Last Bat: Faraz Rao 5")
				&& screen.contains("Run Rate:3.44"));

		// Changing the match held by ScoreLookup and then broadcasting the scores action must make
		// Leanback read the score again, showing 216/4.
		ScoreLookup.findMatch("2026101001").innings.get(0).score.runs = 216;
		leanback.sendBroadcast(new Intent("in.qualerix.cricket.service.scores"));
		Device.settle(100);
		assertEquals("216/4", ((TextView) leanback.findViewById(R.id.TV_Score)).getText().toString());

		// The error broadcast is shown as a toast with its own view, and the text is read from
		// that view.
		leanback.sendBroadcast(new Intent("in.qualerix.cricket.service.error"));
		Device.settle(100);
		assertEquals("Network Connectivity", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TV_HighlightedText)).getText().toString());

		// A Leanback started with no ID_MATCH extra must get through setup, pause and resume
		// without throwing.
		Robolectric.buildActivity(Leanback.class).setup().pause().resume();
	}

	/** The dream as the system starts it: created, given its window, then attached. */
	static DayDream dream() throws Exception {
		DayDream dream = Robolectric.buildService(DayDream.class).create().get();
		// PhoneWindow is an internal platform class, so it is built by reflection on the dream's
		// context; its decor view is added to the window manager before the window is set into
		// mWindow, so that findViewById and the attach and start calls that follow see a real
		// window.
		Window window = (Window) Class.forName("com.android.internal.policy.PhoneWindow").getConstructor(Context.class).newInstance(dream);
		WindowManager windowManager = (WindowManager) dream.getSystemService(Context.WINDOW_SERVICE);
		window.setWindowManager(windowManager, null, "DayDream");
		windowManager.addView(window.getDecorView(), window.getAttributes());
		ReflectionHelpers.setField(dream, "mWindow", window);
		dream.onAttachedToWindow();
		dream.onDreamingStarted();
		return dream;
	}

	@Test
	public void dayDreamStepsThroughTheLiveMatchesAndWraps() throws Exception {
		DayDream dream = dream();
		Device.settle(100);
		TextView series = (TextView) dream.findViewById(R.id.TV_SeriesInfo), match = (TextView) dream.findViewById(R.id.TV_MatchInfo);
		assertEquals("India tour of England 2026", series.getText().toString());
		assertEquals("ENG vs IND, 1st Test, London", match.getText().toString());
		View next = dream.findViewById(R.id.TV_NextMatch), previous = dream.findViewById(R.id.TV_PrevMatch);
		// Three steps forward from the first match reach the fourth, AUS vs SA; four steps back
		// from there pass the first match and wrap to the last, SL vs WI; one step forward wraps
		// again to the first.
		for (int i = 0; i < 3; i++)
			next.performClick();
		Device.settle(100);
		assertEquals("AUS vs SA, Match 4, Dubai", match.getText().toString());
		previous.performClick();
		previous.performClick();
		previous.performClick();
		previous.performClick();
		Device.settle(100);
		assertEquals("SL vs WI, Match 3, Abu Dhabi", match.getText().toString());
		next.performClick();
		Device.settle(100);
		assertEquals("ENG vs IND, 1st Test, London", match.getText().toString());
	}

	@Test
	public void dayDreamWithoutScoresSaysSoAndTellsOfNetworkErrors() throws Exception {
		// Device.newProcess runs after the @Before load, and the dream started after it must
		// report that there are no live matches.
		Device.newProcess();
		DayDream dream = dream();
		ShadowLooper.idleMainLooper();
		TextView series = (TextView) dream.findViewById(R.id.TV_SeriesInfo);
		assertEquals("No Live Matches", series.getText().toString());
		// The error broadcast replaces the series line with the network message.
		dream.sendBroadcast(new Intent("in.qualerix.cricket.service.error"));
		ShadowLooper.idleMainLooper();
		assertEquals("No Network Connection", series.getText().toString());
	}
}
