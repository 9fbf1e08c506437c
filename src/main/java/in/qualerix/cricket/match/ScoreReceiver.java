/*
 * Receiver for Leanback broadcasts. A score broadcast posts the activity's shared updater to its
 * Handler, so the views are refilled on that handler's thread. An error broadcast shows a
 * connectivity toast.
 */
package in.qualerix.cricket.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.qualerix.cricket.utilities.Functions;

class ScoreReceiver extends BroadcastReceiver {
	final Leanback leanback;

	ScoreReceiver(Leanback leanback) {
		this.leanback = leanback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equalsIgnoreCase("in.qualerix.cricket.service.scores")) {
			leanback.mHandler.post(leanback.displayContents);
		} else if (action.equalsIgnoreCase("in.qualerix.cricket.service.error")) {
			Functions.showColorfulToast(leanback, "Network Connectivity", "Unavailable");
		}
	}
}
