/*
 * Turns differences between two snapshots of a match into Android notifications.
 * Check4Notifications takes the previous and current copies of one match from ScoreLookup. It
 * compares the toss, match state, wickets, overs and batsman runs of the first innings entry, and
 * calls CreateNotification for each event it finds. CreateNotification picks an icon and ticker by
 * NotifType, drops the alert when that type's preference switch is off, applies the vibration and
 * sound preferences, and posts it with an intent that opens the match screen. The single shared
 * instance remembers, for each match, the overs at its last notification so that over-interval
 * alerts are spaced out.
 */
package in.qualerix.cricket.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.AppConstants;
import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.scores.Batsman;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.supports.Analytics;
import in.qualerix.cricket.utilities.CustomPreference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NotificationController {
	
	/**
	 * Created by the first getInstance call and kept afterwards; the context given on that first
	 * call is used by all later calls.
	 */
	private static NotificationController instance = null;
	private NotificationManager NotifMgr; 
	private SharedPreferences SP;
	private Context AppC;
	/**
	 * Maps a match id to the first-innings overs when that match's last notification was posted
	 * after the toss. Any such notification resets this, not only an overs alert: a wicket alert
	 * at 12.0 overs restarts the interval count from 12.0.
	 */
	private Map<String, Float> NotifOvers;
	
	private  NotificationController(Context AppContext) {
		NotifOvers =  new HashMap<String, Float>();
		AppC = AppContext;
		NotifMgr = (NotificationManager) AppC.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Chooses the icon, the ticker text and the preference switch that gates the alert.
	 */
	enum NotifType{
		TYPE_TOSS,
		TYPE_MATCH,
		TYPE_WICKET,
		TYPE_50,
		TYPE_100,
		TYPE_150,
		TYPE_200,
		TYPE_OVERS,
	}
	
	private void CreateNotification(MatchEntity match, String TickerText, String ExpandedTickerText, NotifType type){
		NotificationCompat.Builder notificationBuilder = null;
		// Settings are read again on every call, so a changed switch applies to the next
		// notification.
		SP = NotificationSettings.GetPref(AppC);
		
		String VersusText = match.info.getVersus(true);
		// Every case except TYPE_OVERS checks a preference that defaults to true; when it is false
		// the builder stays null and nothing is posted. TYPE_150 and TYPE_200 share the
		// "Control100" switch with TYPE_100.
		switch(type){
			case TYPE_TOSS:
				if(SP.getBoolean("ControlGen", true))
					notificationBuilder = new NotificationCompat.Builder(AppC)
				.setSmallIcon(R.drawable.ic_notify_toss)
				.setTicker("Toss Update");
				
				
				break;
			case TYPE_MATCH:
				if(SP.getBoolean("ControlGen", true))
					notificationBuilder = new NotificationCompat.Builder(AppC)
				.setSmallIcon(R.drawable.ic_notify_match)
				.setTicker(VersusText+" Update");
				
				
				break;
			case TYPE_WICKET:
				if(SP.getBoolean("ControlWick", true))
					notificationBuilder = new NotificationCompat.Builder(AppC) 
				.setSmallIcon(R.drawable.ic_notify_wicket)
				.setTicker("Fall Of Wicket");
				
				
				break;
			case TYPE_50:
				if(SP.getBoolean("Control50", true))
					notificationBuilder = new NotificationCompat.Builder(AppC)
				.setSmallIcon(R.drawable.ic_notify_runs50)
				.setTicker("Half Century");
				
				
				break;
			case TYPE_100:
				if(SP.getBoolean("Control100", true))
					notificationBuilder = new NotificationCompat.Builder(AppC)
				.setSmallIcon(R.drawable.ic_notify_runs100)
				.setTicker("Century");
				
				
				break;
			case TYPE_150:
				if(SP.getBoolean("Control100", true))
					notificationBuilder = new NotificationCompat.Builder(AppC)
				.setSmallIcon(R.drawable.ic_notify_runs100)
				.setTicker("150 Runs");
				
				
				break;
			case TYPE_200:
				if(SP.getBoolean("Control100", true))
					notificationBuilder = new NotificationCompat.Builder(AppC)
				.setSmallIcon(R.drawable.ic_notify_runs100)
				.setTicker("Double Ton");
				
				
				break;
			// Over-interval alerts have no on/off switch here; the ControlOvers value in
			// Check4Notifications decides whether they are created.
			case TYPE_OVERS:
				notificationBuilder = new NotificationCompat.Builder(AppC)
				.setSmallIcon(R.drawable.ic_notify_ball)
				.setTicker(VersusText+" Update");
				break;
				
			default:
				if(SP.getBoolean("ControlGen", true))
					notificationBuilder = new NotificationCompat.Builder(AppC)
				.setSmallIcon(R.drawable.ic_notify_match)
				.setTicker(VersusText+" Update");
				
		}
		
		try {
			if(notificationBuilder != null){
				notificationBuilder.setWhen(System.currentTimeMillis());
				
				// The large launcher icon is set only on versions above GINGERBREAD_MR1.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
					Bitmap icon_large = ((BitmapDrawable)AppC.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
					notificationBuilder.setLargeIcon(icon_large);
				}
				
				if(SP.getBoolean("AlertVibr", true))
					notificationBuilder.setVibrate(AppConstants.vibratePattern);
				
				//Remember the overs at which this notification was shown
				if(match.info.state > MatchState.TOSSED)
					NotifOvers.put(match.id_match, match.innings.get(0).score.overs);
				
				Intent MatchHome = new Intent(AppC, in.qualerix.cricket.match.MatchHome.class);
				// With CLEAR_TOP and SINGLE_TOP, an existing match screen receives the intent
				// instead of a new copy being stacked; NEW_TASK allows starting from a
				// non-activity context.
				MatchHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				MatchHome.putExtra("ID_MATCH", match.id_match);
				MatchHome.putExtra("ID_SERIES", match.id_series);
				PendingIntent MatchHomePendingIntent = PendingIntent .getActivity(AppC, 0, MatchHome, 134217744);
	
				notificationBuilder.setContentTitle(TickerText).setContentText(ExpandedTickerText)
				.setContentIntent(MatchHomePendingIntent)
				.setAutoCancel(true);
				
				Notification notifObject = notificationBuilder.getNotification();
				
				// Assigning defaults sets sound as the only default flag.
				if(SP.getBoolean("AlertSound", true))
					notifObject.defaults = Notification.DEFAULT_SOUND;
				
				
				// The notification id is characters 5 to 9 of the match id parsed as an integer,
				// so a later alert for the same match replaces the earlier one. An id shorter than
				// 10 characters or a non-numeric slice throws into the catch, and nothing is
				// shown.
				NotifMgr.notify(Integer.parseInt(match.id_match.subSequence(5, 10).toString()) , notifObject); //Show notification	
			}
		} catch (Exception e) {
			new Analytics(AppC).exception(e);
		}
	}
	
	public static NotificationController getInstance(Context AppContext) {
		if(instance == null) {
			instance = new NotificationController(AppContext);
		}
		return instance;
	}
	
	
	public void Check4Notifications(String ID_MATCH) {
		
		try{
			// Previous and current snapshots of the match; nothing is compared unless both are
			// found.
			MatchEntity IdealNotifObj1 = ScoreLookup.findPrevMatch(ID_MATCH);
			MatchEntity IdealNotifObj2 = ScoreLookup.findMatch(ID_MATCH);
			
			if(IdealNotifObj1!=null && IdealNotifObj2!=null){
			
				// The toss is reported only when it first appears while the state is TOSSED.
				if(IdealNotifObj1.info.toss == null && IdealNotifObj2.info.toss != null && IdealNotifObj2.info.state == MatchState.TOSSED){
					CreateNotification(IdealNotifObj2, IdealNotifObj2.info.getVersus(true), IdealNotifObj2.info.toss, NotifType.TYPE_TOSS);
				}
				
				// The previous snapshot must have at least one innings. The current one is also
				// read at index 0, and if it has none the exception ends the check in the catch.
				if(IdealNotifObj1.innings != null && IdealNotifObj1.innings.size() != 0){
					InningsEntity INotifObj1 = IdealNotifObj1.innings.get(0);
					InningsEntity INotifObj2 = IdealNotifObj2.innings.get(0);
					
					// Any change of state posts a match alert with the current status text,
					// prefixed as below when the new state is LIVE.
					if(IdealNotifObj1.info.state != IdealNotifObj2.info.state){
						String ShortText = IdealNotifObj2.getStatus();
						if(IdealNotifObj2.info.state == MatchState.LIVE){
							// Moving into LIVE from SUSPENDED or ENDOFDAY is worded as a resume,
							// and from INNINGS_BREAK as a new innings.
							if(IdealNotifObj1.info.state == MatchState.SUSPENDED || IdealNotifObj1.info.state == MatchState.ENDOFDAY)
								ShortText = "Play Resumes - "+ShortText ;
							else{
								if(IdealNotifObj1.info.state == MatchState.INNINGS_BREAK)
									ShortText = "Innings Starts - "+ShortText;
								else
									ShortText = "Innings - "+ShortText;
							}
								
						}
						CreateNotification(IdealNotifObj2, IdealNotifObj2.info.getVersus(true), ShortText, NotifType.TYPE_MATCH);
					}
					// Wicket, overs and milestone checks run only when both snapshots show the
					// same batting side and innings number, so a new innings is never compared
					// with the old one.
					if(INotifObj1.tbat.equals(INotifObj2.tbat) && INotifObj1.no == INotifObj2.no){ 
						//Wickets Falling Notification
						
						if(INotifObj1.score.wickets < INotifObj2.score.wickets){
							// The first fall-of-wicket entry is taken as the latest dismissal.
							String BatsmanOut = INotifObj2.fow.get(0).getBatsmanOut();
							CreateNotification(IdealNotifObj2, BatsmanOut+" is OUT", INotifObj2.fow.get(0).getFow(), NotifType.TYPE_WICKET);
						}
						
						// The first time a match is seen, the baseline is seeded with the current
						// overs, so no overs alert fires then.
						if(NotifOvers.get(ID_MATCH) == null)
							NotifOvers.put(ID_MATCH, INotifObj2.score.overs);
						
						SP = NotificationSettings.GetPref(AppC);
						Integer ControlOvers = Integer.parseInt(SP.getString("ControlOvers", "0")) ;
						
						
						// ControlOvers is stored as a string: "0" turns the alert off, and a
						// non-numeric value throws into the catch. With 5 and a baseline of 10.0,
						// an alert fires once the overs reach 15.0 or more.
						if(ControlOvers > 0 && (INotifObj2.score.overs - NotifOvers.get(ID_MATCH) >= ControlOvers))
							CreateNotification(IdealNotifObj2, IdealNotifObj2.info.getVersus(true), INotifObj2.getScoreOvers(), NotifType.TYPE_OVERS);
						
						//Iterate over every batsman in previous array and compare with the current batsman player record
						Iterator<Batsman> itr1 = INotifObj1.batsman.iterator();
						// Batsmen are matched by name; one present in the previous record but not
						// found in the current one is skipped.
						while (itr1.hasNext()) {
							Batsman BatRecord1 = itr1.next();				   
							Batsman BatRecord2 = INotifObj2.find(BatRecord1.name);
							
							if(BatRecord2 != null){
								// Only the first threshold crossed in this chain is reported on
								// each check: a batsman going from 45 to 102 between snapshots
								// gets only the fifty alert.
								if(BatRecord1.runs < 50 && BatRecord2.runs >= 50){
									//Half Century Notification
									CreateNotification(IdealNotifObj2,  "Fifty for "+BatRecord2.name, BatRecord2.getBatsmanDetailedScore(), NotifType.TYPE_50);
								}else if(BatRecord1.runs < 100 && BatRecord2.runs >= 100){
									//Century Notification
									CreateNotification(IdealNotifObj2, BatRecord2.name +" has scored a century", BatRecord2.getBatsmanDetailedScore(), NotifType.TYPE_100);
								}else if(BatRecord1.runs < 150 && BatRecord2.runs >= 150){
									//150 Runs Notification
									CreateNotification(IdealNotifObj2, "150 for "+BatRecord2.name, BatRecord2.getBatsmanDetailedScore(), NotifType.TYPE_150);
								}else if(BatRecord1.runs < 200 && BatRecord2.runs >= 200){
									//Double Ton Notification
									CreateNotification(IdealNotifObj2, "Double Ton for "+BatRecord2.name, BatRecord2.getBatsmanDetailedScore(), NotifType.TYPE_200);
								} 	
							}
						}
					} 
					
					// A COMPLETED match is finished, so it is dropped from the notification
					// list.
					if(IdealNotifObj2.info.state == MatchState.COMPLETED){
						// This removal is reached only when the previous snapshot had innings,
						// because it sits inside that check.
						CustomPreference.removefromArrayPref(AppC, "Notif", ID_MATCH);
					}
				}
			}
		}catch(Exception ex){
			new Analytics(AppC).exception(ex);
		}
 	}
}
