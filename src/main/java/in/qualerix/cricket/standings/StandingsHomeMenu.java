/*
 * Fills the side menu with the series that have standings. onCreate starts a background fetch of
 * the series list into the static seriesWithStandings. onPostExecute turns that list into a header
 * row followed by one text row per tournament, each carrying its series id. The list is marked
 * shown whether or not the fetch succeeded.
 */
package in.qualerix.cricket.standings;

import android.os.Bundle;

import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.series.SeriesData;
import android.os.AsyncTask;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItem.MenuName;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.series.SeriesEntity;

public class StandingsHomeMenu extends MenuListFragment {

	public StandingsHomeMenu() {

	}

	static SeriesData	seriesWithStandings;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LoadStandingsMenu(this).execute("standings");
	}

	static class LoadStandingsMenu extends AsyncTask<String, Integer, Boolean>
	{
	final StandingsHomeMenu menu;

	LoadStandingsMenu(final StandingsHomeMenu standingshomemenu) {
	        menu = standingshomemenu;
	}

	@Override
	protected Boolean doInBackground(final String... p) {
	        try {
	                // getActivity() returns null when the fragment is detached. The resulting
	                // exception is reported, and the task returns false.
	                StandingsHomeMenu.seriesWithStandings = new CricketApi().getSeries(menu.getActivity()
	                                .getApplicationContext(), p[0]);
	                // A null series list makes onPostExecute skip building the adapter.
	                return StandingsHomeMenu.seriesWithStandings != null;
	        }
	        catch (final Exception e) {
	                menu.analytics.exception(e);
	                return false;
	        }
	}

	@Override
	protected void onPostExecute(final Boolean result) {
	        try {
	                if (result) {
	                        // Only the first series row is created with expand set to true; each
	                        // later row gets false.
	                        boolean expand = true;
	                        final MenuListItemAdapter menuitems = new MenuListItemAdapter(menu.getActivity()
	                                        .getApplicationContext());
	                        menuitems.add(new MenuListItem(MenuListItemAdapter.HEADER, "SERIES"));
	                        for (final SeriesEntity series : StandingsHomeMenu.seriesWithStandings.tournament) {
	                                menuitems.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, series.name, String.valueOf(series.id_series),
	                                                expand, MenuListItem.MenuName.CONTEXT_MENU.getValue()));
	                                expand = false;
	                        }
	                        menu.setListAdapter(menuitems);
	                }
	                // This runs even when the fetch failed, so the list leaves its progress state
	                // with no rows.
	                menu.setListShown(true);
	        }
	        catch (final Exception e) {
	                menu.analytics.exception(e);
	        }
	}
	}
}
