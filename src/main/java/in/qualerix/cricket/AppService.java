/*
 * Background service that refreshes scores on a repeating alarm. Each run first checks
 * connectivity, and with no connection it broadcasts the error action. Otherwise, when
 * ScoreLookup.refreshScores reports success, it broadcasts the scores action and runs the
 * notification check for each stored key; any exception goes to analytics.
 */
package in.qualerix.cricket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.notification.NotificationController;
import in.qualerix.cricket.supports.Analytics;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.CustomPreference;
import in.qualerix.cricket.utilities.WakefulIntentService;

import java.util.List;

public class AppService extends WakefulIntentService implements WakefulIntentService.AlarmListener {
	private Intent scoresIntent = new Intent("in.qualerix.cricket.service.scores");
	private Intent errorIntent = new Intent("in.qualerix.cricket.service.error");

	// Constructor
	public AppService() {
		super("AppService");
	}

	@Override
	public void sendWakefulWork(Context context) {
		WakefulIntentService.sendWakefulWork(context, AppService.class);
	}

	@Override
	public long getMaxAge() {
		// 80,000 ms is twice the 40,000 ms alarm interval set in scheduleAlarms.
		return 80000L;
	}

	@Override
	protected void doWakefulWork(Intent i) {
		broadcastScoreStatus();
	}

	@Override
	public void scheduleAlarms(AlarmManager mgr, PendingIntent pi, Context context) {
		// The first alarm is due at the current elapsed time, so it fires at once and then roughly
		// every 40 s. Being inexact lets the system shift it, and the wakeup type wakes the
		// device.
		mgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 40000L, pi);
	}

	private void checkNotifications(Context context) {
		try {
			List<String> notifications = CustomPreference.getArrayPref(context, "Notif");
			// Each stored notification key is checked in turn; any failure stops the remaining
			// checks and is reported.
			for (String k : notifications) {
				NotificationController.getInstance(context).Check4Notifications(k);
			}
		} catch (Exception e) {
			new Analytics(context).exception(e);
		}
	}

	public void broadcastScoreStatus() {
		// Stays null until the lookup succeeds, so the catch can tell whether it has a context to
		// report with.
		Context context = null;
		
		try {
			context = this.getApplicationContext();
			
			if (ConnectionMgr.CheckConnectivity(context, false)) {
				// A false result sends no broadcast at all, neither scores nor error.
				if (ScoreLookup.refreshScores()) {
					sendBroadcast(scoresIntent);
					checkNotifications(context);
				}
			} else {
				sendBroadcast(errorIntent);
			}
		} catch (Exception ex) {
			if (context != null) {
				new Analytics(context).exception(ex);
			}
		}
	}
}
