/*
 * Handles the welcome dialog's "Rate Us" button by logging an analytics event, then calling
 * AndroidUtil.StoreURI with the dialog's context and 2.
 */
package in.qualerix.cricket;

import android.content.DialogInterface;

import in.qualerix.cricket.utilities.AndroidUtil;

class RateUsClickListener implements DialogInterface.OnClickListener {
	RateUsClickListener(SplashDialogFragment dialog) {
		this.dialog = dialog;
	}

	final SplashDialogFragment dialog;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.analytics.event("Home", "Rate Us", "Later", 0);
		AndroidUtil.StoreURI(this.dialog.context, 2);
	}
}
