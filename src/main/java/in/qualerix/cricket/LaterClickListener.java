/*
 * Handles the welcome dialog's "Later" button by logging an analytics event only, leaving the
 * stored welcome flag unchanged.
 */
package in.qualerix.cricket;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener { 
	LaterClickListener(SplashDialogFragment dialog) {
		this.dialog = dialog;
	}

	final SplashDialogFragment dialog;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.analytics.event("Home", "Welcome", "Later", 0);
	}
}
