/*
 * Keeps lists of strings in the default shared preferences, each stored as one JSON array string
 * under its key. Every change reads the whole list through getArrayPref, edits it in memory,
 * writes it back and commits synchronously. An empty list is written as null, which removes the
 * key, so an absent key and an empty list read the same.
 */
package in.qualerix.cricket.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomPreference {
	
	/**
	 * Appends without a duplicate check, so adding the same string twice stores it twice.
	 */
	public static void addToArrayPref( Context con, String pref, String string) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
		final ArrayList<String> PrefArray = getArrayPref(con, pref);
		PrefArray.add(string);
		final JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < PrefArray.size(); i++) {
			jsonArray.put( PrefArray.get(i) );
		}
		
		if (!PrefArray.isEmpty()) {
			editor.putString(pref, jsonArray.toString());
		} else {
			editor.putString(pref, null);
		}
		
		editor.commit();
	}
	
	public static void  clearArrayPref(Context con, final String pref ){
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( con ).edit();
		
		editor.putString( pref, null );
		editor.commit();
	}
	
	/**
	 * Returns a new, empty list when the key is absent or the stored text is not a valid JSON
	 * array. Elements are read with optString, so non-string entries come back in string form.
	 */
	public static ArrayList<String> getArrayPref (Context con, String pref) {
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( con );
		final String json = prefs.getString(pref, null );
		final ArrayList<String> Array = new ArrayList<String>();
		
		if (json != null) {
			try {
				final JSONArray jsonArray = new JSONArray(json);
				for (int i = 0; i < jsonArray.length(); i++) {
					final String url = jsonArray.optString( i );
					Array.add(url);
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
		return Array;
		
	}
	
	public static boolean isInArrayPref( Context con, String pref, final String id){
			return getArrayPref(con, pref).contains(id);
		}
		
	public static void removefromArrayPref( Context con ,String pref,String id) {
			final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
			final ArrayList<String> Array = getArrayPref(con, pref);
			// ArrayList.remove(Object) drops only the first equal entry. An id not in the list
			// leaves it unchanged, but the list is still rewritten and committed.
			Array.remove(id);
			final JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < Array.size(); i++) {
				jsonArray.put( Array.get(i) );
			}
			
			if (!Array.isEmpty()) {
				editor.putString(pref, jsonArray.toString());
			} else {
				editor.putString(pref, null);
			}
			
			editor.commit();
			
		}
	
	public static void setArrayPref(Context con, String pref, ArrayList<String> Array) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
		// Writes the given list as a whole, replacing whatever was stored; an empty list removes
		// the key.
		editor.putString( pref, Array.isEmpty() ? null : new JSONArray(Array).toString() );
		editor.commit();
	}

	public static int sizeofArrayPref(final Context con, final String pref) {
		return getArrayPref(con, pref).size();
	}
}
