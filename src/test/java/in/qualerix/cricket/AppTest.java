package in.qualerix.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * A test of the app in a new process, with the feed stand-in serving; it opens one screen at a
 * time, as a user going back before opening the next.
 */
public abstract class AppTest {

	/**
	 * The one screen open; null after close.
	 */
	protected ActivityController<? extends Activity> controller;
	protected Activity screen;

	@BeforeClass
	public static void serveFeeds() throws Exception {
		Device.serveFeeds();
	}

	@Before
	public void newProcess() throws Exception {
		Device.newProcess();
	}

	/**
	 * Runs after each test and before each open, so at most one Activity is alive.
	 */
	@After
	public void close() {
		if (controller != null)
			controller.pause().stop().destroy();
		controller = null;
	}

	/**
	 * Sets the class on the given Intent itself, so the caller's Intent is changed; then lets the
	 * screen load for 300 ms.
	 */
	protected <T extends Activity> T open(Class<T> activity, Intent intent) throws Exception {
		close();
		controller = Robolectric.buildActivity(activity, intent.setClass(RuntimeEnvironment.getApplication(), activity)).setup();
		screen = controller.get();
		Device.settle(300);
		return activity.cast(screen);
	}

	protected <T extends Activity> T open(Class<T> activity) throws Exception {
		return open(activity, new Intent());
	}

	protected String texts() {
		return Device.texts(screen.getWindow().getDecorView());
	}

	/** Waits until the screen shows all the texts. */
	protected boolean shows(String... texts) throws Exception {
		// Checks every 20 ms for up to 5 s; on failure prints what the screen did show.
		boolean shown = Device.waitFor(() -> Arrays.stream(texts).allMatch(t -> texts().contains(t)), 5000);
		if (!shown)
			System.out.println("Not all of " + Arrays.toString(texts) + " in:\n" + texts());
		return shown;
	}

	protected android.support.v4.app.FragmentManager fragments() {
		// Only for screens that are a BaseActivity.
		return ((BaseActivity) screen).getSupportFragmentManager();
	}

	/**
	 * Takes the next started Activity off the queue; null if there is none.
	 */
	protected Intent nextScreen() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
