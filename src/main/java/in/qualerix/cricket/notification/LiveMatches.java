/*
 * Shows a dialog listing matches in progress, where the user picks which ones should raise score
 * notifications. The number of live matches sizes three arrays. The current score feed is then
 * walked to fill a label, a match id and a checked flag for each match, with the flag coming from
 * the "Notif" array preference. Each toggle writes that preference straight away and logs an
 * analytics event, so the dialog's button only closes it. Any exception while building or showing
 * the dialog is sent to analytics.
 */
package in.qualerix.cricket.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.scores.ScoreFeedEntity;
import in.qualerix.cricket.supports.Analytics;
import in.qualerix.cricket.utilities.AndroidUtil;
import in.qualerix.cricket.utilities.CustomPreference;

public class LiveMatches {
	Context AppC;
	/**
	 * Kept as a field so the multi-choice listener can turn a clicked index into a match id.
	 */
	String[] MatchIDs;
	Analytics analytics;
	
	public LiveMatches(Context AppContext){
		AppC = AppContext;
		analytics = new Analytics(AppContext);
	}
	public void DisplayLiveMatches(){
		
		try{
			AlertDialog.Builder dialogbox = new AlertDialog.Builder(AppC);
			dialogbox.setTitle("Live Matches");
			// The array sizes below come from this count. The loop must find exactly this many
			// matches before COMPLETED: more throws an index error (caught below), and fewer leaves
			// null labels.
			int liveMatches = ScoreLookup.countLiveMatches();
			analytics.event("Settings", "Notifications", "Live Matches", liveMatches);
			// With nothing live, a plain message with an Ok button is shown instead of a list.
			if(liveMatches == 0){
				dialogbox.setMessage("There are no live matches currently");
				dialogbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				dialogbox.create().show();
			}else{
				
				CharSequence MatchText[] = new CharSequence[liveMatches];
				boolean MatchSelect[] = new boolean[liveMatches];
				MatchIDs = new String[liveMatches];
				int c=0; 
				if(ScoreLookup.getCurrentScores()!=null){
					for(ScoreFeedEntity item: ScoreLookup.getCurrentScores()){
						for(MatchEntity match: item.matches){
							// A state before COMPLETED is treated as live; the same limit must
							// hold in countLiveMatches for the arrays to fit.
							if(match.info.state < MatchState.COMPLETED){
								MatchText[c] = match.info.getVersus(true);
								MatchIDs[c] = match.id_match;
								// Pre-checks matches whose ids are already in the "Notif" list;
								// all others stay unchecked.
								if(CustomPreference.isInArrayPref(AppC, "Notif", match.id_match))
									MatchSelect[c] = true;
								c++;
							}
						}
					}
				}
				
				dialogbox.setMultiChoiceItems(MatchText ,MatchSelect, new DialogInterface.OnMultiChoiceClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						if(isChecked)
							analytics.event("Settings", "Notification Enable", MatchIDs[which], 1);
						else
							analytics.event("Settings", "Notification Disable", MatchIDs[which], 1);
						
						// Saves the choice on every toggle, so it is kept however the dialog is
						// closed.
						AndroidUtil.ChangePreference(AppC, "Notif", isChecked, MatchIDs[which]);
					}
				});
				
				// Does nothing itself, because each toggle has already been saved.
				dialogbox.setNeutralButton("Apply", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				dialogbox.create().show();
			}
		}catch(Exception ex){
			analytics.exception(ex);
		}
	}
}
