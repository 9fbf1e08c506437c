/*
 * Carries one match result and turns it into the string map a list row shows: team abbreviations,
 * series with info, status, a day-month date span, and the match and series ids a click needs.
 */
package in.qualerix.cricket.results;

import android.annotation.SuppressLint;

import in.qualerix.cricket.utilities.Functions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("SimpleDateFormat")
public class ResultsEntity
{
    public String status;
    public String type;
    public String series;
    public String team1;
    public String team2;
    public String abbr2;
    public String abbr1;
    public String venue;
    public String info;
    public Date start;
    public Date end;
    public String city;
    public String id_match;
    public String id_series;
    
    public ResultsEntity() {}
    
    public HashMap<String, String> getHashMap() 
    {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("Teams", getVersus(true));
        hm.put("Series", series + ", " + info);
        hm.put("Status", status);
        hm.put("Duration", getMatchDuration());
        
       hm.put("ID_MATCH", id_match);
       hm.put("ID_SERIES", id_series);
       
       return hm;
    }
    
    /**
     * Test matches show a range such as 05-Jan - 09-Jan, and other types only the start day, in
     * the time zone Functions gives; type must not be null.
     */
    public String getMatchDuration() 
    {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM");
        sdf.setTimeZone(Functions.getTimeZone());
        
        if (type.equalsIgnoreCase("Test"))
            return sdf.format(start) + " - " + sdf.format(end);
        else
            return sdf.format(start); 
    }
    
    /**
     * True gives abbreviations, as getHashMap uses; false gives full team names.
     */
    public String getVersus(boolean foo)
    {
        if (foo)
            return abbr1 + " vs " + abbr2;
        else
            return team1  + " vs " + team2;
    }
}
