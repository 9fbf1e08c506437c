package in.qualerix.cricket.supports;

import android.content.Context;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

/**
 * After login succeeds it stores the token and continues the pending share; cancel and errors drop
 * the share without notice.
 */
public class FacebookUtil$LoginDialogListener implements DialogListener
{

Context AppC;

public FacebookUtil$LoginDialogListener(final Context Context) {
        AppC = Context;
}

@Override
public void onCancel() {
}

@Override
public void onComplete(final Bundle values) {
        // Saving before posting lets later shares skip the login dialog.
        FacebookUtil.saveCredentials(AppC, FacebookUtil.facebook);
        new FacebookUtil$PostToWall().execute(AppC);
}

@Override
public void onError(final DialogError e) {
}

@Override
public void onFacebookError(final FacebookError e) {
}

}
