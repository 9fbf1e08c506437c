package in.qualerix.cricket.supports;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import in.qualerix.cricket.utilities.CustomToast;
import in.qualerix.cricket.utilities.CustomToast$TCategory_E;
import in.qualerix.cricket.utilities.CustomToast$TDuration_E;
import in.qualerix.cricket.utilities.CustomToast$TPosition_E;

/**
 * Posts the pending messages to the user's feed and shows a toast with the outcome.
 */
class FacebookUtil$PostToWall extends AsyncTask<Context, Void, Boolean>
{
private Context	AppC;

@Override
protected Boolean doInBackground(final Context... arg0) {
        // Kept for onPostExecute, which needs a context for the toast.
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
                // A null, empty or "false" reply counts as failure; any other body is taken as a
                // posted item.
                FBStatus = ((result != null) && !result.equals("") && !result.equals("false")) ? true : false;
        }
        catch (final Exception e) {
                FBStatus = false;
        }
        return FBStatus;
}

@Override
protected void onPostExecute(final Boolean result) {
        final String text = result ? "Shared on Facebook" : "Unable to Share to Facebook";
        CustomToast.Toast(AppC, text, CustomToast$TCategory_E.DEFAULT, CustomToast$TDuration_E.SHORT,
                        CustomToast$TPosition_E.CENTER);
}
}
