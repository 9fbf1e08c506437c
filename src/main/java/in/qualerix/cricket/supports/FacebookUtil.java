package in.qualerix.cricket.supports;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Shares a post to the user's Facebook wall, logging in first when no stored session is valid.
 */
@SuppressLint("ParserError")
public class FacebookUtil {

	private static final String			KEY				= "facebook-credentials";
	private static final String			TOKEN			= "access_token";
	private static final String			EXPIRES			= "expires_in";
	/**
	 * Shared with the listener and the posting task, so only one share can be in progress at a
	 * time.
	 */
	static Facebook			facebook;
	private static final String			FB_APP_ID		= "YOUR_FACEBOOK_APP_ID";

	private static final String[]		PERMISSIONS		= new String[] { "publish_stream" };

	public static String[]				messages;

	public static void FShare(
			final Activity activity,
			final Context context,
			final String message,
			final String link,
			final String name,
			final String caption,
			final String description,
			final String picture) {
		facebook = new Facebook(FB_APP_ID);
		restoreCredentials(context, facebook);
		// The order here is fixed: PostToWall reads index 0 as message through 5 as picture.
		messages = new String[] { message, link, name, caption, description, picture };

		if (!facebook.isSessionValid()) {
			loginAndPostToWall(activity, context);
		}
		else {
			new FacebookUtil$PostToWall().execute(context);
		}
	}

	public static void loginAndPostToWall(Activity activity, final Context context) {
        FacebookUtil$LoginDialogListener Listener = new FacebookUtil$LoginDialogListener(context);

        // Forces the dialog login instead of single sign-on through another app.
        facebook.authorize( activity, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, Listener );
	}

	/**
	 * With nothing stored, the token is null and expiry 0, so the session reads as invalid and
	 * login follows.
	 */
	public static boolean restoreCredentials(final Context context, final Facebook facebook) {
		final SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		return facebook.isSessionValid();
	}

	public static boolean saveCredentials(final Context context, final Facebook facebook) {
		final SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		// commit writes synchronously and reports whether the save succeeded.
		return editor.commit();
	}
}
