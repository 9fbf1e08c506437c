/*
 * Holds one series and renders its start and end dates as one range string.
 */
package in.qualerix.cricket.series;

import android.annotation.SuppressLint;

import in.qualerix.cricket.utilities.Functions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class SeriesEntity {
	public String id_series;
	public String name;
	public String abbr;
	public Date start;
	public Date end;
	
	/**
	 * @return Date Duration of Series
	 */
	public String getDuration(){
		TimeZone tz = Functions.getTimeZone();
		SimpleDateFormat dformat;
		@SuppressWarnings("deprecation")
		boolean diffMonth = (start.getMonth() == end.getMonth()) ? false : true;
		// When both dates fall in the same month, the start shows only its day; for example, the
		// 5th to the 20th of March gives "05 - 20 March" plus an apostrophe and a two-digit year.
		// Otherwise the start also names its month. Both start and end must be non-null.
		if(diffMonth)
			dformat = new SimpleDateFormat("dd MMMM - ");
		else
			dformat = new SimpleDateFormat("dd - ");
		
		SimpleDateFormat yformat = new SimpleDateFormat("dd MMMM ''yy");
		
		dformat.setTimeZone(tz);
		yformat.setTimeZone(tz);
		
		StringBuilder sbDuration = new StringBuilder();
		sbDuration.append(dformat.format(start))
		.append(yformat.format(end));
		
		return sbDuration.toString();
	}

}
