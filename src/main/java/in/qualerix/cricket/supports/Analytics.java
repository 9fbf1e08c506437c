/*
 * Wraps the Google Analytics EasyTracker for events, exceptions, social actions and screen views.
 * When the debug flag is on, each one is also logged under the "GAV2" tag. Each reporting method
 * catches its own failures, so tracker errors never reach the caller. The Activity constructor
 * starts activity tracking and stopAnalytics ends it, so those two calls pair up.
 */
package in.qualerix.cricket.supports;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

import in.qualerix.cricket.api.AppConstants;

public class Analytics {

	private final Boolean	DEV	= AppConstants.debugEnabled;

	public Analytics(final Activity activity) {
		EasyTracker.getInstance().activityStart(activity);
	}

	public Analytics(final Context context) {
		EasyTracker.getInstance().setContext(context);
	}

	public void event(final String category, final String action, final String label, final long value) {
		try {
			// When the debug flag is on, events are both logged and sent.
			if (DEV) {
				Log.d("GAV2", "Event: " + category + " " + action + " " + label + " " + value);
			}
			EasyTracker.getTracker().sendEvent(category, action, label, value);
		} catch (final Exception e) {
			// Ignore
		}
	}

	public void exception(final Exception e) {
		try {
			// Only the first stack frame is used, giving for example "com.example.Foo load 42
			// timeout". An empty stack trace throws here, and nothing is reported.
			final String data = e.getStackTrace()[0].getClassName() + " " + e.getStackTrace()[0].getMethodName() + " "
					+ e.getStackTrace()[0].getLineNumber() + " " + e.getMessage();
			// Unlike events and views, exceptions are only logged when the debug flag is on and
			// are never sent in that case.
			if (DEV) {
				Log.d("GAV2", "Exception: " + data);
			} else {
				EasyTracker.getTracker().sendException(data, false);
			}
		} catch (final Exception ex) {
			// Ignore
		}
	}

	public void exception(final String id, final Exception e) {
		try {
			// The id is joined to the class name with no separator, so id "A" gives
			// "Acom.example.Foo ...".
			final String data = id + e.getStackTrace()[0].getClassName() + " " + e.getStackTrace()[0].getMethodName() + " "
					+ e.getStackTrace()[0].getLineNumber() + " " + e.getMessage();
			if (DEV) {
				Log.d("GAV2", "Exception: " + data);
			} else {
				EasyTracker.getTracker().sendException(data, false);
			}
		} catch (final Exception ex) {
			// Ignore
		}
	}

	public void social(final String id, final String action, final String label) {
		try {
			if (DEV) {
				Log.d("GAV2", "Social: " + id + " " + action + " " + label);
			}
			EasyTracker.getTracker().sendSocial(id, action, label);
		} catch (final Exception e) {
			// Ignore
		}
	}

	public void stopAnalytics(final Activity activity) {
		EasyTracker.getInstance().activityStop(activity);
	}

	public void track(final String screen) {
		try {
			if (DEV) {
				Log.d("GAV2", "View: " + screen);
			}
			EasyTracker.getTracker().sendView(screen);
		} catch (final Exception e) {
			// Ignore
		}
	}

	public void track(final String screenA, final String screenB) {
		try {
			if (DEV) {
				Log.d("GAV2", "View: " + screenA + "/" + screenB);
			}
			// Screen names are joined with "/", so ("Standings", "12") is sent as "Standings/12".
			EasyTracker.getTracker().sendView(screenA + "/" + screenB);
		} catch (final Exception e) {
			// Ignore
		}
	}

	public void track(final String screenA, final String screenB, final String screenC) {
		try {
			if (DEV) {
				Log.d("GAV2", "View: " + screenA + "/" + screenB + "/" + screenC);
			}
			EasyTracker.getTracker().sendView(screenA + "/" + screenB + "/" + screenC);
		} catch (final Exception e) {
			// Ignore
		}
	}
}
