/*
 * Lists match results in one of two modes chosen by the SHOW_GROUPS argument: grouped home results
 * with category headers, or a flat list from one results file. onActivityCreated settles file and
 * tag, then starts SetHomeResults or LoadResults. Each fetches in the background and, on the main
 * thread, hands its rows to the fragment and sets the list adapter. Clicks read the same mode flag
 * to find the clicked row's match and series ids and open the match page. refreshResults switches
 * file and tag and reloads in flat mode.
 */
package in.qualerix.cricket.results;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import in.qualerix.cricket.CachedRowList;
import in.qualerix.cricket.ListItem;
import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.appmenu.AppMenuConstants.Menu;
import in.qualerix.cricket.match.MatchHome;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.CustomListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultsHomeListFragment extends CustomListFragment
{
    /**
     * Kept so clicks check the same SHOW_GROUPS flag that chose the loader.
     */
    private Bundle bundle;
    
    /**
     * Rows of the flat list, set by LoadResults; an index here equals the list position.
     */
    List<HashMap<String, String>> results;
    /**
     * Rows of the grouped list, headers included, set by SetHomeResults.
     */
    CachedRowList matches;
    String file;
    String tag;
    
    private void showMatchPage(String id_match, String id_series)
    {
        Intent intent = new Intent(getActivity(), MatchHome.class);
        intent.putExtra("ID_MATCH", id_match);
        intent.putExtra("ID_SERIES", id_series);
        intent.putExtra("IS_LIVE", false);
        
        startActivity(intent);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {    
        super.onActivityCreated(savedInstanceState);

        bundle = getArguments();

        // The RESULT_FILE argument picks the file. With no argument and no file set earlier, the
        // international list is used, or the Twenty20 one while T20 has priority.
        if (bundle != null && bundle.containsKey("RESULT_FILE"))
            file = bundle.getString("RESULT_FILE");
        
        if (file == null)
        {
            Menu results = Functions.t20Priority() ? Menu.TWENTY20 : Menu.INTERNATIONAL;
            file = results.value;
            tag = results.tag;
        }
        
        // A missing bundle or a missing SHOW_GROUPS key gives the flat list.
        if (bundle != null && bundle.getBoolean("SHOW_GROUPS", false))
            new SetHomeResults(this).execute(getActivity().getApplicationContext());
        else
            new LoadResults(this).execute(getActivity().getApplicationContext());
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) 
    {
        super.onListItemClick(l, v, position, id);
        
        // Grouped rows include the headers, so position indexes matches directly and header rows
        // open nothing.
        if (bundle != null && bundle.containsKey("SHOW_GROUPS") && bundle.getBoolean("SHOW_GROUPS", false) == true)
        {
            ListItem item = matches.getItem(position);
            
            if (!item.isHeader)
                showMatchPage(item.data.get("ID_MATCH"), item.data.get("ID_SERIES"));
        }
        else
        {
            HashMap<String,String> hm = results.get(position); 
     
            String id_match = hm.get("ID_MATCH");
            String id_series = hm.get("ID_SERIES");

            showMatchPage(id_match, id_series);
        }
    }
    
    public void refreshHomeResults()
    {
        new SetHomeResults(this).execute(getActivity().getApplicationContext());
    }
    
    /**
     * The new file and tag are set before LoadResults reads them in the background.
     */
    public void refreshResults(String file, String tag)
    {
        this.tag = tag;
        this.file = file;
        new LoadResults(this).execute(getActivity().getApplicationContext());
    }

    /**
     * Fetches one results file, builds a SimpleAdapter over its match maps and hands both to the
     * fragment.
     */
    static class LoadResults extends ListDataLoader
    {
        SimpleAdapter adapter = null;
        /** The rows of adapter; the fragment takes them with it, for its clicks. */
        List<HashMap<String, String>> rows;
        /**
         * from and to pair by index: Teams fills TV_MatchTitle, Series the description, Status the
         * summary and Duration the duration view.
         */
        private final String[] from = {"Teams", "Series", "Status", "Duration"};
        private final int[] to = {R.id.TV_MatchTitle, R.id.TV_MatchDesciption, R.id.TV_MatchSummary, R.id.TV_MatchDuration};
        final ResultsHomeListFragment fragment;
        
        LoadResults(ResultsHomeListFragment fragment)
        {
            super(fragment);
            this.fragment = fragment;
        }
        
        /**
         * One map per match in list order, so a row index equals its list position; series.matches
         * must not be null.
         */
        private List<HashMap<String, String>> getMatchesOfSeries(ResultsSeriesData series)
        {
            List<HashMap<String, String>> hmL = new ArrayList<HashMap<String, String>>();
            
            for (ResultsEntity e : series.matches)
                hmL.add(e.getHashMap());

            return hmL;   
        }
        
        @Override
        protected Integer doInBackground(Context... params)
        {
            Integer flag;
            C = params[0];
            CricketApi api = new CricketApi();
            
            // The file name gets .json and the integer check picks the folder, so 1234 becomes
            // series/1234.json while a non-numeric name sits directly under results/.
            String url_file = fragment.file + ".json";
            String url_path;
            
            // numeric file names are series ids
            if (Functions.isInteger(fragment.file))
                url_path = "http://scores.example/results/series/" + url_file;
            else
                url_path = "http://scores.example/results/" + url_file;
            
            ResultsSeriesData results = api.getResultsSeries(C, url_path);
            
            // A null reply returns -1 and leaves rows and adapter null, so onPostExecute clears
            // the list.
            if (results == null)
                flag = -1;
            else
            {
                rows = getMatchesOfSeries(results);
                adapter = new SimpleAdapter(C, rows, R.layout._result, from, to);
                flag = 1;
            }
            
            return flag;
        }
        
        @Override
        protected void onPostExecute(Integer flag)
        {
            // Rows and adapter are handed over together on the main thread, then litePostExecute
            // gets the flag.
            fragment.results = rows;
            fragment.setListAdapter(adapter);
            litePostExecute(flag);
            
            // Tracking is skipped while no tag is known.
            if (fragment.tag != null )
                fragment.analytics.track("Results", fragment.tag);
        }
    }

    /**
     * Fetches grouped results for the fragment's file and flattens them into a CachedRowList of
     * header and match rows.
     */
    static class SetHomeResults extends ListDataLoader
    {
        private ResultsData result;
        /** Built in the background; the fragment takes it on the main thread. */
        private CachedRowList matches;
        final ResultsHomeListFragment fragment;
        
        SetHomeResults(ResultsHomeListFragment fragment)
        {
            super(fragment);
            this.fragment = fragment;
        }
        
        private CachedRowList getMatches()
        {
            CachedRowList matches;

            try  {
                // Any exception while building rows is reported and returns null, which
                // onPostExecute then passes to setListAdapter.
                matches = new CachedRowList(fragment.getActivity().getApplicationContext(), "results_home");

                // Each group gives a header row with its category, then one row per match; a group
                // without matches still shows its header.
                if (result != null && result.group != null && result.group.size() > 0)
                {
                    for (ResultsData.ResultsGroup g: result.group)
                    {
                        matches.add(new ListItem(true, g.category));                

                        if (g.matches != null && g.matches.size() > 0)
                        {
                            for (ResultsEntity e : g.matches)
                                matches.add(new ListItem(false, e.getHashMap()));
                        }
                    }
                }
            }
            catch (Exception e) { fragment.analytics.exception(e); matches = null; }

            return matches;
        }
        
        @Override
        protected Integer doInBackground(Context... params)
        {
            Integer flag;    
            C = params[0];
            // The file name is passed as it is, unlike LoadResults, which builds a path from it.
            result = new CricketApi().getResults(C, fragment.file);
            
            // A reply with no groups counts as a failure, as a null reply does.
            if (result == null || result.group == null || result.group.size() ==0 )    
                flag = -1;
            else
            {
                matches = getMatches();
                flag = 1;
            }
            
            return flag;
        }
        
        @Override
        protected void onPostExecute(Integer flag)
        {
            // On failure the fragment keeps its earlier rows, so a failed refresh leaves the old
            // list showing.
            if (flag == 1)
                fragment.matches = matches;
            fragment.setListAdapter(fragment.matches);
            litePostExecute(flag);
        }
    }
}
