/*
 * Builds the results side menu: a fixed RESULTS section of lists, chosen by Twenty20 priority,
 * then a SERIES section of tournaments fetched in the background. Creating the fragment starts
 * LoadResultMenuItems with the key "results". The fetched series go into the static field live,
 * shared by every instance, and onPostExecute reads them back to fill the menu.
 */
package in.qualerix.cricket.results;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItem.MenuName;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;
import in.qualerix.cricket.series.SeriesData;
import in.qualerix.cricket.series.SeriesEntity;
import in.qualerix.cricket.utilities.Functions;

public class ResultsHomeMenu extends MenuListFragment
{
    /**
     * Written on the background thread and read on the main thread once the task ends.
     */
    static SeriesData live;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    { 
        super.onCreate(savedInstanceState);
        new LoadResultMenuItems(this).execute("results");
    }

    static class LoadResultMenuItems extends AsyncTask<String, Integer, Boolean>
    {
        final ResultsHomeMenu menu; 
        
        LoadResultMenuItems(ResultsHomeMenu menu)
        {
           this.menu = menu;
        }
        
        @Override
        protected Boolean doInBackground(String... params) 
        {
            Boolean success;
            
            // Any exception, such as a fragment with no activity, counts as a failure.
            try
            {
                Context c = menu.getActivity().getApplicationContext();    
                ResultsHomeMenu.live = new CricketApi().getSeries(c, params[0]);
                success = ResultsHomeMenu.live != null;
            } 
            catch (Exception e) { success = false; }	
            
            return success;
        }
        
        @Override
        protected void onPostExecute(Boolean success)
        {
            try
            {
                Context c = menu.getActivity().getApplicationContext();    
                MenuListItemAdapter adapter = new MenuListItemAdapter(c);

                adapter.add(new MenuListItem(MenuListItemAdapter.HEADER, "RESULTS"));
                
                for (MenuListItem e : Functions.t20Priority() ? AppMenuConstants.T20SeriesList : AppMenuConstants.GenericSeriesList)
                    adapter.add(e);
        
                // After a failed fetch the menu still shows the fixed RESULTS entries, only
                // without a SERIES section.
                if (success)
                {
                    adapter.add(new MenuListItem(MenuListItemAdapter.HEADER, "SERIES"));
            
                    // Each tournament row shows its abbreviation and carries its series id.
                    for (SeriesEntity e: ResultsHomeMenu.live.tournament)
                        adapter.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, e.abbr, e.id_series, false, MenuName.CONTEXT_MENU.getValue()));
                }
                        
                menu.setListAdapter(adapter);
            }
            catch (Exception e) {} 
        }
    }
}
