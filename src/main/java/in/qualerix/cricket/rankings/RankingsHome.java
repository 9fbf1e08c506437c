/*
 * Activity that downloads rankings in the background and shows one format at a time as four tabs:
 * Team, Batsman, Bowler and All Rounder. refreshDisplay starts LoadRankingsData. On success, the
 * task's post-execute step posts displayContents, which stores the chosen format in the static
 * group field and rebuilds the tabs; the tab fragments then read that field. The side menu changes
 * group_name through subMenuClick, which triggers another load. iccRankings is written on the
 * background thread and read only after the task completes.
 */
package in.qualerix.cricket.rankings;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.utilities.TabsAdapter;
import in.qualerix.cricket.widget.CustomViewPager;

public class RankingsHome extends BaseActivity implements  MenuListFragment.Callbacks {

	private TextView pageHeader, errorText;
	private ProgressBar pageLoader;
	public final static String RANKINGS_HOME_MENU ="rankings_home_menu";
	public static String page_heading;
	CustomViewPager mViewPager;
	TabsAdapter  mTabsAdapter;
    RankingsData iccRankings;
    Handler mHandle;
    
	/**
	 * Must be assigned before the tabs are created, because each tab fragment reads it when its
	 * own posted runnable runs.
	 */
	public static RankingsData.RankingGroup group; // common reference for all
	                                               // children tabs to fetch
	                                               // data.

    private void refreshDisplay()
    {
        // Clears any earlier error and shows the loader. The loader is hidden again only by a
        // successful load or by the connection-error state.
        errorText.setVisibility(View.GONE);
        pageLoader.setVisibility(View.VISIBLE);
        setRefresh(true);
        // load rankings data in the background
        (new LoadRankingsData(this)).execute();
        setRefresh(false);
    }
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_home);
		
        setContextMenu(R.id.menu_rankings_home, new RankingsMenu(), RANKINGS_HOME_MENU);
        
		pageHeader  = (TextView)   findViewById(R.id.TV_PageHeader);
		pageLoader  = (ProgressBar)findViewById(R.id.PB_Refresh);
        errorText   = (TextView)   findViewById(R.id.TV_PageError);
		mViewPager  = (CustomViewPager) findViewById(R.id.pager);
		mViewPager.setPagingEnabled(false);
		mHandle = new Handler();
		try
		{
			// The page starts on the Test heading, matching the default group_name.
			Functions.setText(pageHeader, AppMenuConstants.Menu.TEST.tag);
			refreshDisplay();
			
			
		}catch(Exception e){analytics.exception(e)	;}
		}
		public void onStart() {
			super.onStart();
		}
		
		@Override
		public void setConnectionErrorState(boolean recheck)
		{
			super.setConnectionErrorState(recheck);
			// Only a recheck hides the loader and shows the no-internet text; the base class
			// handles the rest.
			if(recheck)
			{
				pageLoader.setVisibility(View.GONE);
				Functions.setText(errorText, getResources().getString(R.string.no_internet));
			}
		}

		String group_name = AppMenuConstants.Menu.TEST.value;

	@Override
	public void subMenuClick(String type, String value) {
	  this.setRefresh(true);
	  this.analytics.event("Rankings-Menu", value, null, 0);
	  try
      {
	    Functions.setText(pageHeader, value);
	    // The type, not the displayed value, selects the format in displayContents.
	    this.group_name = type;
	    refreshDisplay();
      }catch(Exception e){analytics.exception(e);}
      this.setRefresh(false);
      this.toggle();
	}
	ActionBar bar;
	Runnable displayContents = new Runnable() {
        @Override
        public void run() {
        try
        {
        	// Matching ignores case: "test" picks Test, "t20" picks T20, and any other name,
        	// including an unrecognised one, falls through to ODI.
        	if(group_name.equalsIgnoreCase("test"))
        	{
        		group = iccRankings.ranking.Test;
        	}
        	else if(group_name.equalsIgnoreCase("t20")){
        		group = iccRankings.ranking.T20;
        	}
        	else
        	{
        		group = iccRankings.ranking.ODI;
        	}
        analytics.track("Rankings", group_name);
        bar = getSupportActionBar();
        // The first run switches the bar to tab mode. Later runs remove the old tabs, so a refresh
        // does not add a second set.
        if(bar.getNavigationMode()!= ActionBar.NAVIGATION_MODE_TABS)
        	bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        else
        	bar.removeAllTabs();
        	
        
            Bundle batData = new Bundle();
            batData.putInt(PlayerRankingFragment.PLAYER_TYPE, PlayerRankingFragment.PlayerType.Batsman.type);
            Bundle bowlData = new Bundle();
            bowlData.putInt(PlayerRankingFragment.PLAYER_TYPE, PlayerRankingFragment.PlayerType.Bowler.type);
            Bundle allData = new Bundle();
            allData.putInt(PlayerRankingFragment.PLAYER_TYPE, PlayerRankingFragment.PlayerType.AllRounder.type);

                // The Team tab gets no arguments. The three player tabs share
                // PlayerRankingFragment and differ only by the PLAYER_TYPE code in their bundle.
                // Titles, classes and bundles pair up by position.
                mTabsAdapter=new TabsAdapter(RankingsHome.this,  mViewPager);
            mTabsAdapter.createTabs(new String[] {"Team", "Batsman", "Bowler", "All Rounder"}, 
                           new Class[]{TeamRankingFragment.class, PlayerRankingFragment.class,
                                       PlayerRankingFragment.class,
                                       PlayerRankingFragment.class},
                           new Bundle[]{null, batData, bowlData, allData});
        }catch(Exception e){analytics.exception(e);}
        }
	};
	
	class LoadRankingsData extends AsyncTask<String, Integer, Integer> {
        /**
         * Explicit reference to the activity whose fields the task fills and whose views it
         * updates.
         */
        final RankingsHome home;

        LoadRankingsData(RankingsHome home) {
        	this.home = home;
        }
        @Override
        protected Integer doInBackground(String... params) {
            Integer statusCode = -1;
            Context applicationContext = home.getApplicationContext();
            CricketApi cricController = new CricketApi();
            home.iccRankings = cricController.getRankings(applicationContext);
            // A null result gives -1 and any other result gives 1. onPostExecute judges this code
            // with ResultChecks.isValidCode.
            if (home.iccRankings == null)
                statusCode = -1;
            else
                statusCode = 1;

            return statusCode;
        }

        @Override
        protected void onPostExecute(Integer statusCode) {
        	try {
                // Runs on the main thread, so the views can be touched here. The connection error
                // is shown only for an invalid code while the last known connectivity state is
                // offline; otherwise the loader stays visible.
                if (ResultChecks.isValidCode(statusCode)) {

                   home.pageLoader.setVisibility(View.GONE);
                   home.mHandle.post(home.displayContents);

                } else if (!ConnectionMgr.lastKnownConnectivityState) {
                    home.setConnectionErrorState(true);
                }
            } catch (Exception e) {home.analytics.exception(e);}
        }
    }
}
