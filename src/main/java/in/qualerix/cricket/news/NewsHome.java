/*
 * Hosts the news headlines list and a slide-out menu of sources. A menu tap looks up a source by
 * its tag and hands it to the NewsHomeListFragment in R.id.news_fragment_list, then closes the
 * menu. The list fragment calls setSource to set the page header and onInternetError to show the
 * network error.
 */
package in.qualerix.cricket.news;

import android.os.Bundle;
import android.widget.TextView;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.utilities.Functions;

public class NewsHome extends BaseActivity implements MenuListFragment.Callbacks, NewsHomeListFragment.Callbacks {

    public static final String NEWS_HOME_MENU = "news_home_menu";
    private TextView newsHeader = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_home);
        newsHeader = (TextView) findViewById(R.id.TV_PageHeader);
        setContextMenu(R.id.menu_news_home, new NewsHomeMenu(), NEWS_HOME_MENU);
    }
    
    @Override
    public void setSource(String sourceName) {
        Functions.setText(newsHeader, sourceName);
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.track("News");
    }

    @Override
    public void subMenuClick(String menuText, String tag) {
        NewsHomeListFragment newsHomeList = (NewsHomeListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.news_fragment_list);
        // The tap is logged before the lookup, so it is recorded even when no list fragment is
        // found.
        analytics.event("News-Menu", tag, null, 0);
        NewsSources.NewsSourceDetails source = NewsSources.findNewsSource(tag);
        // With no list fragment, nothing is shown and the menu stays open.
        if (newsHomeList != null) {
            newsHomeList.showNewsHeadlinesFromSource(source);
            getSlidingMenu().showContent(true);
        }
    }

    @Override
    public void onInternetError() {
        setNetworkError();
    }
    
}
