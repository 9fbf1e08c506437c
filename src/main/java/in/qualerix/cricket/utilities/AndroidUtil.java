/*
 * Launches other apps through intents: a feedback email, store pages, SMS, generic sharing and
 * calendar events. Each method builds its own intent and starts it from the given context. If the
 * launch fails, it shows a short error toast instead of letting the exception escape.
 * ChangePreference only routes to the list helpers in CustomPreference.
 */
package in.qualerix.cricket.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import in.qualerix.cricket.supports.Analytics;
import in.qualerix.cricket.utilities.CustomToast.TCategory_E;
import in.qualerix.cricket.utilities.CustomToast.TDuration_E;
import in.qualerix.cricket.utilities.CustomToast.TPosition_E;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AndroidUtil {
	private final static String MarketDevURL = "market://search?q=pub:!Works";
	private final static String MarketAppURL = "market://details?id=in.qualerix.cricket";

	private final static String ShareTxt = "I have been using Cricket Pro and "
			+ "I think you will like it. Check it out from your Android Device:"
			+ " \nhttps://play.google.com/store/apps/details?id=in.qualerix.cricket";

	private final static String Footer = "\n\nSent via Cricket Pro - Android App";

	/**
	 * When add is true, appends mId to the JSON list stored under pref. Otherwise it removes the
	 * first occurrence of mId. Adding an id that is already present stores a second copy.
	 */
	public static void ChangePreference(Context con, String pref, boolean add,
			String mId) {
		if (add) {
			CustomPreference.addToArrayPref(con, pref, mId);
		} else {
			CustomPreference.removefromArrayPref(con, pref, mId);
		}

	}

	/**
	 * Opens a chooser, with an empty title, for any app that handles plain-text ACTION_SEND. The
	 * recipient and subject are prefilled, and the body starts with the installed version name.
	 */
	public static void SendFeedback(final Context con, String subject) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain").putExtra(
				android.content.Intent.EXTRA_EMAIL,
				new String[] { "contact@appmaker.example" });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "App Version: "
				+ Functions.getVersionName(con) + "\n\n");

		try {
			con.startActivity(Intent.createChooser(emailIntent, ""));
		} catch (Exception e) {
			CustomToast.Toast(con, "Share App Unavailable",
					TCategory_E.ERROR, TDuration_E.SHORT,
					TPosition_E.CENTER);
		}

	}

	/**
	 * Only the value 2 opens this app's store listing. Every other value, including 0 and
	 * negatives, opens the developer search page.
	 */
	public static void StoreURI(final Context con, int IntStore) {

		switch (IntStore) {
		case 2:
			PlayStore(con, Uri.parse(AndroidUtil.MarketAppURL));
			break;
		default:
			PlayStore(con, Uri.parse(AndroidUtil.MarketDevURL));
			break;
		}

	}

	public static void PlayStore(final Context con, Uri URI) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(URI);
			// NEW_TASK lets the activity start from a non-Activity context. NO_HISTORY keeps the
			// store screen out of the back stack once the user leaves it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			// The loading toast appears before startActivity, so it still shows when the launch
			// fails and the error toast follows.
			CustomToast.Toast(con, "Loading Google Play Store" ,TCategory_E.DEFAULT, TDuration_E.SHORT,TPosition_E.CENTER);

			con.startActivity(intent);

		} catch (Exception e) {
			CustomToast.Toast(con, "Google Play Store Unavailable",TCategory_E.ERROR, TDuration_E.SHORT,TPosition_E.CENTER);
		}

	}

	/**
	 * Builds the same store intent as PlayStore for this app's listing but returns it unstarted.
	 * It is null only if building it throws.
	 */
	public static Intent PlayStoreIntent(final Context con) {
		Intent intent = null;
		try {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(AndroidUtil.MarketAppURL));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
					| Intent.FLAG_ACTIVITY_NEW_TASK);

		} catch (Exception e) {
			CustomToast.Toast(con, "Google Play Store Unavailable" , TCategory_E.ERROR, TDuration_E.SHORT, TPosition_E.CENTER );
		}

		return intent;
	}

	/**
	 * Viewing the bare sms: URI opens the default messaging app with no recipient and with the
	 * text plus footer in the body.
	 */
	public static void SendSMS(Context con, String text) {

		Intent smsIntent = new Intent(Intent.ACTION_VIEW);

		smsIntent.setData(Uri.parse("sms:"));
		smsIntent.putExtra("sms_body", text + AndroidUtil.Footer);
		smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			con.startActivity(smsIntent);

		} catch (Exception e) {
			CustomToast.Toast(con,
					"Default Message App Not Found.",TCategory_E.ERROR,
					TDuration_E.LONG,TPosition_E.CENTER);
		}

	}
	
	/**
	 * text travels as EXTRA_TITLE. Only bodyText, with the footer appended, becomes the shared
	 * text, and the intent starts without a chooser.
	 */
	public static void Share(Context con, String text, String bodyText) {

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TITLE, text );
		shareIntent.putExtra(Intent.EXTRA_TEXT, bodyText + AndroidUtil.Footer);
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
				| Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			con.startActivity(shareIntent);

		} catch (Exception e) {
			CustomToast.Toast(con,"Share App Unavailable",TCategory_E.ERROR,TDuration_E.SHORT, TPosition_E.CENTER);
		}

	}

	public static void ShareApp(Context con) {
		Share( con, "Cricket Pro", AndroidUtil.ShareTxt);
	}

	/**
	 * Parses with the English locale so month names and AM/PM parse in any device language, using
	 * the zone cached by Functions. A parse failure goes to Analytics and no calendar screen
	 * opens.
	 */
	public static void AddToCalendar(Context con, String date, String title,
			String desc, String location) {
		try {
			Calendar caltoAdd = Calendar.getInstance();
			DateFormat formatter = new SimpleDateFormat( Functions.REMINDER_DATE_FORMAT, Locale.ENGLISH);
			formatter.setTimeZone( Functions.getTimeZone() );
			Date dateTime = formatter.parse(date);
			caltoAdd.setTime(dateTime);
			
			AddDateToCalendar(con, dateTime,  title, desc, location);
		} catch (Exception ex) {
			new Analytics(con).exception(ex);
		}
	}
	
	/**
	 * Opens the event editor for a timed event with no end time. beginTime is in epoch
	 * milliseconds, so the subtraction removes 1,800,000 ms.
	 */
	public static void AddDateToCalendar(Context con, Date dateTime, String title,String desc, String location) {
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");
		intent.putExtra("allDay", false);
		intent.putExtra("hasAlarm", 0);
		intent.putExtra("title", title);
		intent.putExtra( "beginTime", dateTime.getTime() - 30*60*1000); // event starts 30 minutes before the given time
		intent.putExtra("description", desc);
		intent.putExtra("eventLocation", location);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			con.startActivity(intent);
		} catch (Exception ex) {
			CustomToast.Toast(con, "Default Calendar Not Found." , TCategory_E.ERROR, TDuration_E.LONG, TPosition_E.CENTER );
		}
	}

}
