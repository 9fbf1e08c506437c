/*
 * Holds the fixed list of news feeds in a lazily built static list shared by the menu and the
 * headline fragment. The first call to getNewsSource runs the private constructor, which fills
 * NewsFeed. Later calls return that same list, and its first entry is the default source.
 */
package in.qualerix.cricket.news;

import java.util.ArrayList;

/**
 * Provides the list of news feed sources
 */
public class NewsSources {
	
	/**
	 * This class is not static, so each instance needs an enclosing NewsSources; the private
	 * constructor supplies it.
	 */
	public class NewsSourceDetails{
		public NewsSourceDetails(String Name, String URL){
			this.Name = Name;
			this.URL = URL;
		}
		public String Name; 
		public String URL;
	}
	
	public static ArrayList<NewsSourceDetails> NewsFeed;
	
	private NewsSources(){
		NewsFeed = new ArrayList<NewsSourceDetails>();
		NewsFeed.add(new NewsSourceDetails("Sky Sports Cricket", "http://www.skysports.com/rss/0,20514,12123,00.xml"));
		NewsFeed.add(new NewsSourceDetails("Cricinfo", "http://www.espncricinfo.com/rss/content/story/feeds/0.xml"));
		NewsFeed.add(new NewsSourceDetails("BBC Cricket", "http://news.bbc.co.uk/rss/sportonline_world_edition/cricket/rss.xml"));
		NewsFeed.add(new NewsSourceDetails("Rediff Cricket", "http://www.rediff.com/rss/cricketrss.xml"));
	}
	
	/**
	 * Matches Name without regard to case and returns null when nothing matches, including for a
	 * null argument.
	 */
	public static NewsSourceDetails findNewsSource(String source){
		NewsSourceDetails sourceitem = null;
		for(NewsSourceDetails item : getNewsSource()){
			if(item.Name.equalsIgnoreCase(source)){
				sourceitem = item;
				break;
			}
		}
		return sourceitem;
	}
	
	/**
	 * Synchronized so that concurrent first calls build the list only once.
	 */
	public static synchronized ArrayList<NewsSourceDetails> getNewsSource() {
		if (NewsFeed == null) {
			new NewsSources();
		}
		return NewsFeed;
	}
	
	public static int getsize()
	{
		return getNewsSource().size();
	}
}
