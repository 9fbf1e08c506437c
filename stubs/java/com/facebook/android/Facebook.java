/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): it keeps the token and
 * expiry it is given; sign-in is not available, so authorize reports a cancel, and requests fail.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	/**
	 * The app id is ignored here, while the SDK throws when it is null.
	 */
	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		listener.onCancel();
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		throw new IOException("No connection to Facebook here");
	}

	/** A token with no expiry (0) stays valid; otherwise until its expiry time. */
	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
