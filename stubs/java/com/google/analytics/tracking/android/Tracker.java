/*
 * Stand-in for Google Analytics v2's tracker (see EasyTracker): each hit goes to the log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	private static final String TAG = "Analytics";

	public void sendView(String screen) {
		Log.i(TAG, "view " + screen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(TAG, "event " + category + " " + action + " " + label + " " + value);
	}

	public void sendException(String description, boolean fatal) {
		Log.i(TAG, "exception " + description + (fatal ? " (fatal)" : ""));
	}

	public void sendSocial(String network, String action, String target) {
		Log.i(TAG, "social " + network + " " + action + " " + target);
	}
}
