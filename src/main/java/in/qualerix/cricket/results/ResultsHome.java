/*
 * Shows the results screen: a sliding context menu of result lists and a list fragment under a
 * title. At start the title names the Twenty20 or international list, the same choice the list
 * fragment makes for its default file. A menu pick reloads the fragment with the chosen file and
 * tag, retitles the page and slides the menu closed. Any exception along the way goes to
 * analytics.
 */
package in.qualerix.cricket.results;

import android.os.Bundle;
import android.widget.TextView;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.appmenu.AppMenuConstants.Menu;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.CustomListFragment;

public class ResultsHome extends BaseActivity implements MenuListFragment.Callbacks, CustomListFragment.Callbacks
{
    private final String RESULTS_HOME_MENU = "Results Home Menu";
    private TextView pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results_home);
        setContextMenu(R.id.menu_results_home, new ResultsHomeMenu(), RESULTS_HOME_MENU);

        pageTitle = (TextView) findViewById(R.id.TV_PageHeader); 
        String tag = Functions.t20Priority() ? Menu.TWENTY20.tag : Menu.INTERNATIONAL.tag;
        pageTitle.setText("Recent " + tag + " Results"); 
    }
    
    /**
     * Series picks from the list callback are ignored on this screen.
     */
    @Override
    public void onItemSelected(String id_series, String tag) {} 

    @Override
    public void subMenuClick(String file, String tag) 
    {   
        try {
            ResultsHomeListFragment listfragment = (ResultsHomeListFragment) getSupportFragmentManager().findFragmentById(R.id.results_fragment_list);
            analytics.event("Results-Menu", tag, null, 0L); 
            
            if (listfragment != null) 
            {
                listfragment.refreshResults(file, tag);
                pageTitle.setText(tag + " Results");
            }

            // The menu closes even when the list fragment is not found.
            getSlidingMenu().showContent(true);
        } catch (Exception e) { analytics.exception(e); }
    }
}
