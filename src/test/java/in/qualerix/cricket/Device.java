package in.qualerix.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import in.qualerix.cricket.api.DataCache;
import in.qualerix.cricket.notification.NotificationController;
import in.qualerix.cricket.utilities.SingleService;

import java.net.BindException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.FeedServer;

/**
 * Plays the phone's part for the tests and the start: serves the feeds, runs the services the app
 * starts, and lets the app's background work finish.
 */
public class Device {

	/**
	 * Read and set only inside the synchronized serveFeeds.
	 */
	private static boolean serving;

	/** Starts the feed stand-in on this machine, once per run. */
	public static synchronized void serveFeeds() throws Exception {
		if (serving)
			return;
		try {
			FeedServer.start(Integer.getInteger("http.proxyPort"), Paths.get(System.getProperty("feeds.root")));
		} catch (BindException alreadyRunning) {
		}
		serving = true;
	}

	/** Clears what a new process would not have: the caches and the once-per-process flags. */
	public static void newProcess() throws Exception {
		// Every public field of DataCache must be an LruCache, or the cast fails.
		for (java.lang.reflect.Field field : DataCache.class.getFields())
			((LruCache<?, ?>) field.get(DataCache.getInstance())).evictAll();
		// Private static fields found by name; renaming them breaks the reset.
		java.lang.reflect.Field scheduled = SingleService.class.getDeclaredField("scheduled");
		scheduled.setAccessible(true);
		scheduled.setBoolean(null, false);
		java.lang.reflect.Field notifications = NotificationController.class.getDeclaredField("instance");
		notifications.setAccessible(true);
		notifications.set(null, null);
	}

	/** Takes the phone off the network, or puts it back. */
	@SuppressWarnings("deprecation")
	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network is what the app sees as offline.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Runs the services that the app has started, as the system would. */
	public static void runStartedServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			// Only AppService intents are run; any other started service is taken off the queue
			// and dropped.
			if (AppService.class.getName().equals(intent.getComponent().getClassName()))
				Robolectric.buildService(AppService.class, intent).create().startCommand(0, 1);
		}
	}

	/** Lets the main thread and the background work run until the condition holds. */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
		// Polls every 20 ms, idling the main looper and running started services before each
		// check; false on timeout. A timeout of zero or less never checks the condition.
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			runStartedServices();
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	public static void settle(long ms) throws InterruptedException {
		// The condition never holds, so this always runs the full time.
		waitFor(() -> false, ms);
	}

	/** The texts that the screen shows, one a line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		// A hidden or gone view is skipped with all its children; empty texts are skipped too.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
		return sb.toString();
	}
}
