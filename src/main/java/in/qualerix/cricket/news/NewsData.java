/*
 * Holds a parsed news feed: its entries and a valid date. setNewsData fills one NewsEntity from a
 * single feed item Element, reading title, description, pubDate and link. It takes the image from
 * the first of several tags present. Each entity also formats an SMS body and a relative "N units
 * ago" string from its TimeStamp. NewsEntity is an inner, non-static class, so creating one needs
 * a NewsData instance.
 */
package in.qualerix.cricket.news;

import android.annotation.SuppressLint;

import in.qualerix.cricket.utilities.Functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Element;

@SuppressLint("SimpleDateFormat")
public class NewsData {

	public ArrayList<NewsEntity> NewsEntries;
	public Date valid;

	public class NewsEntity {

		public String Detail, Headline, Image, Link;
		public Date TimeStamp;

	    /**
	     * Returns null for text that does not match the pattern; a null TimeStamp later makes
	     * getTimeElapsed return an empty string.
	     */
	    private Date parseRssDate(String date) {
	        Date d = null;
	        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZ");
	        format.setTimeZone(Functions.getTimeZone());
	        try {
	            d = format.parse(date);
	        } catch (ParseException e) {
	        }
	        return d;
	    }
	    
	    public String getSMSContent(String sourceName) {
	        StringBuilder strBuf = new StringBuilder();
	        strBuf.append(Headline).
	                append("\n").append(sourceName).
	                append("\n").append(Detail);
	        return strBuf.toString();
	    }

		
		public String getTimeElapsed() {
		
			String delay = "";
		
			String[] labels = { "second", "minute", "hour", "day", "week", "month", "year" };		
			// Seconds per unit, matched to labels by index: a month is taken as 30.45 days and a
			// year as 365.4 days.
			int[] sizes = { 1, 60, 3600, 86400, 604800, 2630880, 31570560 };
		
			long seconds;
			try {
				// A null TimeStamp throws here and the method returns the empty string.
				seconds = (new Date().getTime() - TimeStamp.getTime()) / 1000;
			} catch (Exception e) {
				return delay;
			}
		
			// A timestamp in the future, or less than a second old, gives the empty string.
			if (seconds > 0) {
		
				// Checks the largest unit first. For example, 7500 seconds fails year through day,
				// and 7500 / 3600 = 2 gives "2 hours ago".
				for (int i = sizes.length - 1; i >= 0; --i) {
					String label = labels[i];
					int time = sizes[i];
					if (seconds >= time) {
						// Integer division truncates: 7199 seconds gives 1 hour.
						int value = (int) seconds / time;
						String plural = (value > 1) ? label + "s" : label;
						return new StringBuilder().append(value).append(" ").append(plural).append(" ago").toString();
					}
				}
		
			}
		
			return delay;
		}

		
		/**
		 * A tag that is absent leaves its field as it was. Image sources are tried in a fixed
		 * order, and only the first tag found is used.
		 */
		public void setNewsData(Element el) {

	        //Headline
	        if (el.getElementsByTagName("title").getLength() != 0)
	            Headline = Functions.getTextValue(el, "title");

	        //Description
	        if (el.getElementsByTagName("description").getLength() != 0)
	            Detail = Functions.getTextValue(el, "description");

	        //Time Stamp
	        if (el.getElementsByTagName("pubDate").getLength() != 0)
	            TimeStamp = parseRssDate(Functions.getTextValue(el, "pubDate"));

	        // Link
	        if (el.getElementsByTagName("link").getLength() != 0)
	            Link = Functions.getTextValue(el, "link");

	        //Image
	        if (el.getElementsByTagName("enclosure").getLength() != 0) {
	            // Only the first enclosure counts, and its url is kept only if it ends in ".jpg".
	            // Otherwise Image stays unset, because the later tags are not tried.
	            Element imgNode = (Element) el.getElementsByTagName("enclosure").item(0);
	            if (imgNode.getAttribute("url").endsWith(".jpg"))
	                Image = imgNode.getAttribute("url");
	        } else if (el.getElementsByTagName("image").getLength() != 0) {
	            Image = Functions.getTextValue(el, "image");
	        } else if (el.getElementsByTagName("media:thumbnail").getLength() != 0) {
	            // The second thumbnail when there are several, else the only one.
	            Element imgNode = (Element) el.getElementsByTagName("media:thumbnail").item(
	                    Math.min(1, el.getElementsByTagName("media:thumbnail").getLength() - 1));
	            if (imgNode.getAttribute("url").endsWith(".jpg"))
	                Image = imgNode.getAttribute("url");
	        } else if (el.getElementsByTagName("img:url").getLength() != 0) {
	            // Unlike the enclosure and thumbnail cases, the image and img:url text is taken
	            // without an extension check.
	            Image = Functions.getTextValue(el, "img:url");
	        }

		}
		
	}

}
