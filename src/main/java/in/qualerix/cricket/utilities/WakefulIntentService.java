/*
 * Runs work in an IntentService while a wake lock keeps the CPU awake from sendWakefulWork until
 * doWakefulWork returns. It also schedules an AlarmListener's repeating alarms. Each alarm reaches
 * AlarmReceiver, which rebuilds the listener from its class name, records the alarm time in shared
 * preferences and asks the listener to send work. scheduleAlarms reads the same recorded time to
 * decide whether alarms still need scheduling.
 */
package in.qualerix.cricket.utilities;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

/**
 * An IntentService that holds a partial wake lock from the moment its work is sent until
 * doWakefulWork returns, and that runs its work on repeating alarms.
 */
public abstract class WakefulIntentService extends IntentService {

	public interface AlarmListener {
		void scheduleAlarms(AlarmManager mgr, PendingIntent pi, Context context);

		void sendWakefulWork(Context context);

		/** How long after the last alarm the alarms count as lost, in milliseconds. */
		long getMaxAge();
	}

	private static final String PREFS = "WakefulIntentService";
	private static final String LAST_ALARM = "lastAlarm";
	private static final String LISTENER = "listener";
	/**
	 * One process-wide lock, static so the acquire made by any caller's context is balanced by the
	 * release in the service.
	 */
	private static PowerManager.WakeLock lock;

	public WakefulIntentService(String name) {
		super(name);
	}

	protected abstract void doWakefulWork(Intent intent);

	/**
	 * Synchronized, so concurrent first calls create only one lock. The application context is
	 * used, so the lock does not keep any activity alive.
	 */
	private static synchronized PowerManager.WakeLock getLock(Context context) {
		if (lock == null) {
			PowerManager mgr = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
			lock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "cricket:WakefulIntentService");
			// Reference counting makes each acquire need its own release, so several pending work
			// items keep the CPU awake until the last one finishes.
			lock.setReferenceCounted(true);
		}
		return lock;
	}

	public static void sendWakefulWork(Context context, Class<?> service) {
		// The lock is taken before the service starts, so the device cannot sleep between this
		// call and onHandleIntent.
		getLock(context).acquire();
		context.startService(new Intent(context, service));
	}

	/** Schedules the listener's alarms unless they are already running. */
	public static void scheduleAlarms(AlarmListener listener, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		long last = prefs.getLong(LAST_ALARM, 0);
		// A stored value of 0 means no alarm was ever recorded. Otherwise the alarms are
		// rescheduled only if they seem lost: with a max age of 900000 ms and a last alarm 1000000
		// ms ago, the gap exceeds the max age and scheduling runs.
		if (last == 0 || System.currentTimeMillis() - last > listener.getMaxAge()) {
			AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, AlarmReceiver.class).putExtra(LISTENER, listener.getClass().getName());
			// The listener's class name travels in the intent, because the receiver must create a
			// new instance; that class needs a public no-argument constructor.
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
			listener.scheduleAlarms(mgr, pi, context);
			// Recording the time right away stops further calls from scheduling again until the
			// max age has passed.
			prefs.edit().putLong(LAST_ALARM, System.currentTimeMillis()).commit();
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			doWakefulWork(intent);
		} finally {
			// Released in finally, so a failing doWakefulWork still gives back the hold taken by
			// sendWakefulWork; the isHeld check avoids releasing a lock with no holds left.
			PowerManager.WakeLock wakeLock = getLock(this);
			if (wakeLock.isHeld())
				wakeLock.release();
		}
	}

	/** Hands each alarm to the listener that scheduled it. */
	public static class AlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				AlarmListener listener = (AlarmListener) Class.forName(intent.getStringExtra(LISTENER)).newInstance();
				// Each alarm refreshes the recorded time before the work starts, which is what
				// lets scheduleAlarms treat the alarms as still running.
				context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(LAST_ALARM, System.currentTimeMillis()).commit();
				listener.sendWakefulWork(context);
			} catch (Exception e) {
				android.util.Log.e(PREFS, "Alarm without a listener", e);
			}
		}
	}
}
