/*
 * Starts a fresh LiveScoresLoader for the fragment whenever the score service broadcasts either
 * its scores action or its error action.
 */
package in.qualerix.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScoreUpdateReceiver extends BroadcastReceiver {
	final LiveScoresFragment fragment;

	ScoreUpdateReceiver(LiveScoresFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action.equalsIgnoreCase("in.qualerix.cricket.service.scores") || action.equalsIgnoreCase("in.qualerix.cricket.service.error"))
				new LiveScoresLoader(fragment).execute(new Context[] { context });
		} catch (Exception e) {
			fragment.analytics.exception(e);
		}
	}
}
