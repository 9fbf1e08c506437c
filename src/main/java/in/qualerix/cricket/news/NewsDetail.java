/*
 * Shows one entry of a news feed, with previous and next arrows that cycle through the entries.
 * The intent supplies the start index, source name and feed URL. Every display, including each
 * arrow tap, fetches the whole feed again through RefreshNews and then shows entry news_index. The
 * slide-out NewsDetailMenu sends SMS, Facebook and share actions to subMenuClick, which acts on
 * the entry shown last.
 */
package in.qualerix.cricket.news;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.supports.FacebookUtil;
import in.qualerix.cricket.utilities.AndroidUtil;
import in.qualerix.cricket.utilities.Functions;

@SuppressWarnings("deprecation")
public class NewsDetail extends BaseActivity implements MenuListFragment.Callbacks, View.OnClickListener {

	TextView pageHeader;
	TextView newsTitle, timeStamp, newsContent;
    ImageView newsImage;
    private ImageView left, right;
    String sourceName, sourceURL;
    
	DisplayImageOptions options;

    /**
     * NEWS_INDEX is the intent extra holding the starting entry; NEWS_DETAIL_MENU tags the menu
     * fragment.
     */
    public static final String NEWS_INDEX = "news_index", NEWS_DETAIL_MENU = "news_detail_menu";
	
	/**
	 * After any arrow tap this stays within 0 to size-1 of the fetched entries.
	 */
	int news_index;
    NewsData thisNews;
    NewsData.NewsEntity thisNewsEntity;
  
    
	private void loadViewElements() {
		pageHeader = (TextView) findViewById(R.id.TV_PageHeader);
		newsTitle = (TextView) findViewById(R.id.TV_NewsTitle);
		timeStamp = (TextView) findViewById(R.id.TV_NewsTimeStamp);
		newsContent = (TextView) findViewById(R.id.TV_NewsContent);
		newsImage = (ImageView) findViewById(R.id.IV_NewsImage);
		left = (ImageView) findViewById(R.id.IV_Prev);
		right = (ImageView) findViewById(R.id.IV_Next);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Nothing to step through until a feed with entries has come back.
		if ( thisNews == null || thisNews.NewsEntries == null || thisNews.NewsEntries.isEmpty() )
			return;
		if ( view.getId() == R.id.IV_Prev ) {
			analytics.event("News", sourceName, "Previous", 0);
			// Wraps backwards: with 5 entries, index 0 becomes -1 and then 4.
			--news_index;
			if ( news_index < 0 )
				news_index = thisNews.NewsEntries.size() - 1;
		}
		else {
			analytics.event("News", sourceName, "Next", 0);
			news_index = news_index + 1;
			// Wraps forwards: with 5 entries, index 4 becomes 5 % 5 = 0.
			news_index = news_index % thisNews.NewsEntries.size();
		}
		// The feed is fetched again, not read from the list already held.
		new RefreshNews().execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        // Any exception during setup is dropped silently.
        try {
	        setContextMenu(R.id.menu_news_detail, new NewsDetailMenu(), NEWS_DETAIL_MENU);
	        // One placeholder image covers loading, a missing URL and a failed load; images are
	        // cached in memory and on disk.
	        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_blank_news)
	        	.showImageForEmptyUri(R.drawable.ic_blank_news).showImageOnFail(R.drawable.ic_blank_news).resetViewBeforeLoading().cacheInMemory().cacheOnDisc().build();
	        // This can start the fetch before the views are looked up, because onPostExecute is
	        // delivered on the main thread only after onCreate returns.
	        showNewsDetail();
	        loadViewElements();
        } catch ( Exception e ) { }
	}
		
	public void showNewsDetail() {
		Intent intent = getIntent();
		// Defaults to the first entry when the extra is absent.
		news_index = intent.getIntExtra(NEWS_INDEX, 0);
		sourceName = intent.getStringExtra("news_source");
		sourceURL = intent.getStringExtra("news_url");
        new RefreshNews().execute();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void subMenuClick(String menuText, String tag) {
		// These actions need thisNewsEntity, which is set only once a fetch has been displayed;
		// before that they do nothing. With an entry shown, a null tag throws here.
		if ( thisNewsEntity == null ) {
		}
		else if ( tag.equals(AppMenuConstants.Menu.MESSAGE.tag) ) {
			analytics.event("News-Detail-Menu", "SMS", sourceName, 0);
			AndroidUtil.SendSMS(getApplicationContext(), thisNewsEntity.getSMSContent(sourceName));
		}
		else if ( tag.equals(AppMenuConstants.Menu.POST_ON_WALL.tag) ) {
			analytics.event("News-Detail-Menu", "Post On Wall", sourceName, 0);
			analytics.social("Facebook", "Share News", thisNewsEntity.Headline);
			FacebookUtil.FShare(this, getApplicationContext(), null, thisNewsEntity.Link,
					thisNewsEntity.Headline, this.sourceName, thisNewsEntity.Detail, thisNewsEntity.Image);
		}
		else if ( tag.equals(AppMenuConstants.Menu.OTHERS.tag) ) {
			analytics.event("News-Detail-Menu", "Share", sourceName, 0);
            AndroidUtil.Share(getApplicationContext(), thisNewsEntity.Headline, thisNewsEntity.Detail);
		}
		// The menu closes for every tag, including unknown ones and when no entry is shown.
		getSlidingMenu().showContent(true);
	}

	class RefreshNews extends AsyncTask<String, Integer, Integer> {
		
		@Override
		protected Integer doInBackground(String... arg0) {
	        // Runs off the main thread and replaces the shared thisNews field.
	        thisNews = new CricketApi().getNews(getApplicationContext(), sourceURL);
	        return thisNews == null ? -1 : 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			
				try {
					Functions.setText(pageHeader, sourceName);
			
					// A null feed or an out-of-range index throws here; the catch reports it and
					// skips the lines that follow.
					thisNewsEntity = thisNews.NewsEntries.get(news_index);
					Functions.setText(newsTitle, thisNewsEntity.Headline);
					Functions.setText(newsContent, thisNewsEntity.Detail);
					Functions.setText(timeStamp, thisNewsEntity.getTimeElapsed());
		
					ImageLoader.getInstance().displayImage(thisNewsEntity.Image, newsImage, options);
			
	                setRefresh(false);
	                analytics.track("News", "Detail", sourceName);
				} catch (Exception e) {
					analytics.exception(e);
				}

		}
		
		@Override
		protected void onPreExecute() {
	        // Turns the refresh indicator on before the fetch starts.
	        setRefresh(true);
		}
		
	}

}
