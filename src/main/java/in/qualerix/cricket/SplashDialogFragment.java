/*
 * Shows the welcome dialog, inflated from a layout, with "Later", "Rate Us" and "Don't Show Again"
 * buttons, each handled by its own listener class. onCreateDialog stores the application context
 * that the listeners and markWelcomeShown rely on. markWelcomeShown must therefore run only after
 * the dialog has been created.
 */
package in.qualerix.cricket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import in.qualerix.cricket.supports.TrackedDialogFragment;
import in.qualerix.cricket.utilities.Functions;

public class SplashDialogFragment extends TrackedDialogFragment { 
	Context context;

	final void markWelcomeShown() {
		// The preference file name includes the app's version code. After an update, the app reads
		// a new, empty file, so "Splash" is no longer false there.
		String splashTag = "Welcome" + Functions.getVersionCode(context);
		SharedPreferences preferences = getActivity().getSharedPreferences(splashTag, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("Splash", false);
		editor.commit();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The field keeps the application context, which stays valid for longer than the activity.
		context = getActivity().getApplicationContext();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.app_splash_message, null);
		builder.setView(layout);

		builder.setPositiveButton("Later", new LaterClickListener(this));
		builder.setNeutralButton("Rate Us", new RateUsClickListener(this));
		builder.setNegativeButton("Don't Show Again", new DontShowClickListener(this));
		return builder.create();
	}
}
