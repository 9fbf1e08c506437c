package in.qualerix.cricket.utilities;

import android.content.Context;

import in.qualerix.cricket.AppService;

/**
 * Starts the periodic score refresh once per process, and a refresh now.
 */
public class SingleService {

	/**
	 * This flag is per process. After a restart, scheduleAlarms checks its own stored time.
	 */
	private static boolean scheduled = false;

	public static synchronized void startService(Context context) {
		if (!scheduled) {
			WakefulIntentService.scheduleAlarms(new AppService(), context);
			scheduled = true;
		}
		// A refresh is sent on every call, not only the first.
		WakefulIntentService.sendWakefulWork(context, AppService.class);
	}
}
