/*
 * Reports whether the device has a connected active network and records the answer in a shared
 * static flag. When offline, it can also show the fixed connection-error toast.
 */
package in.qualerix.cricket.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import in.qualerix.cricket.utilities.CustomToast.TCategory_E;
import in.qualerix.cricket.utilities.CustomToast.TDuration_E;
import in.qualerix.cricket.utilities.CustomToast.TPosition_E;

public class ConnectionMgr {

	public static boolean lastKnownConnectivityState = false;

	/**
	 * Synchronized on the class, so concurrent callers update lastKnownConnectivityState one at a
	 * time. CONNECTION_ERROR replaces the empty message with its fixed text.
	 */
	public synchronized static boolean CheckConnectivity(Context con,

	boolean ToastError) {

		final ConnectivityManager connMgr = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();

		if (activeNetwork != null 
				&& activeNetwork.isConnected()) {
			lastKnownConnectivityState = true;
			return true;
		} else {
			if (ToastError)
				CustomToast.Toast(con, "", TCategory_E.CONNECTION_ERROR, TDuration_E.SHORT,
						TPosition_E.CENTER);

			lastKnownConnectivityState = false;
		}
		return false;
	}
}
