/*
 * Shows the notification preference screen loaded from R.xml.pref_notif and guards the
 * NotifyOption checkbox, so that turning it off while matches are followed first asks for
 * confirmation. InitLayout wires up the checkbox and the follow-list entry once the screen is
 * loaded. The change listener always returns false, so the framework never stores a value itself;
 * the listener or the dialog's buttons set the checkbox instead. Other code reads the stored flag
 * through the static isNotificationEnabled. InitLayout writes both preferences into static fields,
 * so they are shared across instances.
 */
package in.qualerix.cricket.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import in.qualerix.cricket.R;
import in.qualerix.cricket.supports.TrackedPreferenceActivity;
import in.qualerix.cricket.utilities.CustomPreference;
import in.qualerix.cricket.utilities.CustomToast;

public class NotificationSettings extends TrackedPreferenceActivity  {
	private static Preference NotifyFollowList;
	static CheckBoxPreference NotifyOption;
	
	/**
	 * Yes empties the "Notif" array preference, the same list whose size the change listener
	 * checks, and unchecks the option. No re-checks it. Both buttons log an analytics event.
	 */
	final void DisplayDisableWarning()
    {
        final AlertDialog.Builder NIalertDialog = new AlertDialog.Builder(this);
        NIalertDialog.setTitle("Disable All Notifications ?");
        NIalertDialog.setMessage("This will unfollow all Followed matches.");
        NIalertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	analytics.event("Settings", "Notification", "Disable", 1);
            	CustomPreference.clearArrayPref(getApplicationContext(), "Notif");
            	NotifyOption.setChecked(false);
            }
        });

        NIalertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	analytics.event("Settings", "Notification", "None", 1);
            	NotifyOption.setChecked(true);
            }
        });

        NIalertDialog.create().show();
    }

	public static SharedPreferences GetPref(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

    private void InitLayout(){

    	// The cast and lookup need the screen to already hold the preference with key
    	// "NotifyOption", so this must run after addPreferencesFromResource.
    	NotifyOption    = (CheckBoxPreference) getPreferenceScreen().findPreference("NotifyOption");
    	NotifyOption.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// With any followed matches the change goes through the warning dialog, which
				// decides the final state. With none, the checkbox is simply flipped: for example,
				// checked becomes unchecked and a Disable event is logged.
				if(CustomPreference.sizeofArrayPref(getApplicationContext(), "Notif")!= 0)
				{
	            	DisplayDisableWarning();
				}
	            else
	            {
	            	NotifyOption.setChecked(!NotifyOption.isChecked());
	            	if(NotifyOption.isChecked())
	            	{
	            		analytics.event("Settings", "Notification", "Enable", 1);
	            	}
		    		else
		    		{
		    			analytics.event("Settings", "Notification", "Disable", 1);
		    		}		
	            }
			// Returning false stops the framework from applying newValue, because the checkbox
			// state has already been set above or will be set by the dialog.
			return false;
			}
		});
    	
        NotifyFollowList      = getPreferenceScreen().findPreference("NotifyFollowList");
        NotifyFollowList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Clicking the entry opens the live-matches list with this activity as its
				// context. Returning true marks the click as handled.
				LiveMatches list = new LiveMatches(NotificationSettings.this);
	            list.DisplayLiveMatches();
			return true;
			}
		});
    }
    
    public static boolean isNotificationEnabled(Context context,boolean need_notify)
    {
    	// A missing value counts as enabled. The toast is shown only when notifications are off
    	// and the caller asks for it with need_notify.
    	boolean val = GetPref(context).getBoolean("NotifyOption", true);
    	if((val==false)&& need_notify)
    		CustomToast.Toast(context, "", CustomToast.TCategory_E.NOTIFIC_DISABLED, CustomToast.TDuration_E.LONG, CustomToast.TPosition_E.CENTER);
    	return val;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
        	 addPreferencesFromResource(R.xml.pref_notif);
             // Passing false writes the XML defaults only if they have not been applied before, so
             // a choice the user has already stored is kept.
             PreferenceManager.setDefaultValues(this, R.xml.pref_notif, false);
             InitLayout();
        }catch(Exception e){analytics.exception(e);}
    }
    
    @Override
	public void onStart() {
	   super.onStart();
	   analytics.track("Settings", "Notification");
	}

}
