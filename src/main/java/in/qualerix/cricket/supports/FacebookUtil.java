/*
 * Posts a message with a link and picture to the user's Facebook feed. FShare stores the six
 * values in the static messages array and a new client in the static facebook field. It then
 * restores any saved token from private preferences. If the session is valid it posts straight
 * away; otherwise it first opens the login dialog, whose success callback saves the token and
 * posts. PostToWall reads both static fields when it runs, so FShare must set them before any post
 * starts, and a later FShare call replaces them. A toast reports the outcome of each post attempt.
 */
package in.qualerix.cricket.supports;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;
import android.os.Bundle;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import android.os.AsyncTask;
import in.qualerix.cricket.utilities.CustomToast;
import in.qualerix.cricket.utilities.CustomToast.TCategory_E;
import in.qualerix.cricket.utilities.CustomToast.TDuration_E;
import in.qualerix.cricket.utilities.CustomToast.TPosition_E;

@SuppressLint("ParserError")
public class FacebookUtil {

	private static final String			KEY				= "facebook-credentials";
	private static final String			TOKEN			= "access_token";
	private static final String			EXPIRES			= "expires_in";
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
		// The order is fixed: PostToWall reads index 0 as the message through index 5 as the
		// picture.
		messages = new String[] { message, link, name, caption, description, picture };

		if (!facebook.isSessionValid()) {
			loginAndPostToWall(activity, context);
		}
		else {
			new PostToWall().execute(context);
		}
	}

	public static void loginAndPostToWall(Activity activity, final Context context) {
        LoginDialogListener Listener = new LoginDialogListener(context);

        // The listener keeps the context, which it later uses to save the token and to show the
        // toast after posting.
        facebook.authorize( activity, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, Listener );
	}

	public static boolean restoreCredentials(final Context context, final Facebook facebook) {
		final SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// A missing token reads as null and a missing expiry as 0, so on first use no valid
		// session is restored.
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		return facebook.isSessionValid();
	}

	public static boolean saveCredentials(final Context context, final Facebook facebook) {
		final SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		// Returns whether the preferences write succeeded.
		return editor.commit();
	}

	public static class LoginDialogListener implements DialogListener
	{

	Context AppC;

	public LoginDialogListener(final Context Context) {
	        AppC = Context;
	}

	/**
	 * Cancel and both error callbacks do nothing, so a failed or abandoned login posts nothing and
	 * shows no toast.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(final Bundle values) {
	        FacebookUtil.saveCredentials(AppC, FacebookUtil.facebook);
	        new PostToWall().execute(AppC);
	}

	@Override
	public void onError(final DialogError e) {
	}

	@Override
	public void onFacebookError(final FacebookError e) {
	}

	}

	static class PostToWall extends AsyncTask<Context, Void, Boolean>
	{
	private Context	AppC;

	@Override
	protected Boolean doInBackground(final Context... arg0) {
	        AppC = arg0[0];
	        final Bundle params = new Bundle();
	        params.putString("message", FacebookUtil.messages[0]);
	        params.putString("link", FacebookUtil.messages[1]);
	        params.putString("name", FacebookUtil.messages[2]);
	        params.putString("caption", FacebookUtil.messages[3]);
	        params.putString("description", FacebookUtil.messages[4]);
	        params.putString("picture", FacebookUtil.messages[5]);
	        Boolean FBStatus;
	        try {
	                final String result = FacebookUtil.facebook.request("me/feed", params, "POST");
	                // Success needs a response that is non-null, not empty and not the text
	                // "false". Any exception from the request also counts as failure.
	                FBStatus = ((result != null) && !result.equals("") && !result.equals("false")) ? true : false;
	        }
	        catch (final Exception e) {
	                FBStatus = false;
	        }
	        return FBStatus;
	}

	@Override
	protected void onPostExecute(final Boolean result) {
	        // AppC was stored in doInBackground, so the toast uses the context that was passed to
	        // execute.
	        final String text = result ? "Shared on Facebook" : "Unable to Share to Facebook";
	        CustomToast.Toast(AppC, text, CustomToast.TCategory_E.DEFAULT, CustomToast.TDuration_E.SHORT,
	                        CustomToast.TPosition_E.CENTER);
	}
	}
}
