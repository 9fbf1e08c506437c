/*
 * Logs the "Don't Show" choice from the welcome dialog to analytics, then has the dialog record
 * that its welcome was shown.
 */
package in.qualerix.cricket;

import android.content.DialogInterface;

class DontShowClickListener implements DialogInterface.OnClickListener { 
	DontShowClickListener(SplashDialogFragment dialog) {
		this.dialog = dialog;
	}

	final SplashDialogFragment dialog;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.analytics.event("Home", "Welcome", "Don't Show", 0);
		this.dialog.markWelcomeShown();
	}
}
