/*
 * Shows either a tournament's squads or its statistics, depending on the "MENU" extra. The
 * activity and its right-hand TournamentMenu both read the same extra, so they agree on which item
 * list to use. Picking a menu item, or starting the screen, runs LoadTournament with the item's
 * value. That task fetches the data off the main thread and then fills the shared ListView, or
 * shows the page error.
 */
package in.qualerix.cricket.tournament;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;
import in.qualerix.cricket.rankings.RankingsData;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tournament's squads (the "MENU" extra t_squads) or statistics (t_stats): the context menu
 * lists the teams or the categories, and the first is shown by default.
 */
public class TournamentHome extends BaseActivity implements MenuListFragment.Callbacks {

	public static final String TOURNAMENT_MENU = "tournament_menu";
	/**
	 * Set once in onCreate and read by LoadTournament on its background thread to choose between
	 * squads and statistics.
	 */
	boolean squads;
	TextView pageHeader;
	ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tournament_list);
		// Any "MENU" value other than the squads one, including a missing extra, selects
		// statistics.
		squads = AppMenuConstants.Menu.T_SQUADS.value.equals(getIntent().getStringExtra("MENU"));
		pageHeader = (TextView) findViewById(R.id.TV_PageHeader);
		list = (ListView) findViewById(R.id.LV_Tournament);
		TournamentMenu menu = new TournamentMenu();
		// The menu fragment receives the same extras, so its own check of "MENU" matches the
		// squads flag here.
		menu.setArguments(getIntent().getExtras());
		setContextMenu(R.id.menu_tournament, menu, TOURNAMENT_MENU);
		// The first item of the chosen list is loaded straight away, through the same path as a
		// tap, so the screen is never empty while waiting for the user. The list must not be
		// empty, or get(0) throws.
		MenuListItem first = items(squads).get(0);
		subMenuClick(first.value, first.tag);
	}

	/**
	 * Shared lists, used by both the activity and its menu fragment, so their order defines which
	 * item loads by default.
	 */
	static List<MenuListItem> items(boolean squads) {
		return squads ? AppMenuConstants.TSquadsList : AppMenuConstants.TStatsList;
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics.track(squads ? "Squads" : "Statistics");
	}

	@Override
	public void subMenuClick(String value, String tag) {
		// The event category differs by mode, and the tag is what gets reported and shown as the
		// page header.
		analytics.event(squads ? "Squads-Menu" : "Statistics-Menu", tag, null, 0L);
		Functions.setText(pageHeader, tag);
		// Each tap starts a new task; nothing cancels earlier ones, so their results reach the
		// list in whatever order they finish.
		new LoadTournament(this).execute(value);
		getSlidingMenu().showContent(true);
	}

	/** The teams or the stat categories under a header. */
	public static class TournamentMenu extends MenuListFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The fragment does not see the activity's field, so it works out the mode again from
			// its arguments.
			boolean squads = AppMenuConstants.Menu.T_SQUADS.value.equals(getArguments().getString("MENU"));
			MenuListItemAdapter adapter = new MenuListItemAdapter(getActivity().getApplicationContext());
			adapter.add(new MenuListItem(MenuListItemAdapter.HEADER, squads ? "TEAMS" : "STATISTICS"));
			for (MenuListItem item : items(squads))
				adapter.add(item);
			setListAdapter(adapter);
		}
	}

	/**
	 * Loads one team's squad or one statistic and binds it as alternately coloured rows; null from
	 * doInBackground means the data could not be had.
	 */
	static class LoadTournament extends AsyncTask<String, Integer, List<HashMap<String, String>>> {
		final TournamentHome home;
		final Context context;

		LoadTournament(TournamentHome home) {
			this.home = home;
			// The application context is kept for the API calls and the adapters, while home is
			// used for its views and flags.
			context = home.getApplicationContext();
		}

		@Override
		protected void onPreExecute() {
			home.setRefresh(true);
		}

		@Override
		protected List<HashMap<String, String>> doInBackground(String... id) {
			// In squads mode the rows come from the squad's own player maps, and a null squad
			// gives null.
			if (home.squads) {
				SquadsEntity squad = new CricketApi().getSquads(context, id[0]);
				return squad == null ? null : squad.getPlayerHashMap();
			}
			StatsEntity stats = new CricketApi().getStats(context, id[0]);
			if (stats == null)
				return null;
			List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
			for (RankingsData.PlayerRankingEntity player : stats.players) {
				HashMap<String, String> row = new HashMap<String, String>();
				// Ranks follow list order: the first player gets "1" and the third gets "3",
				// because rows.size() is 2 when the third row is made. The rating is turned into a
				// string so SimpleAdapter can bind it as text.
				row.put("Rank", String.valueOf(rows.size() + 1));
				row.put("Name", player.name);
				row.put("Team", player.team);
				row.put("Value", String.valueOf(player.rating));
				rows.add(row);
			}
			return rows;
		}

		@Override
		protected void onPostExecute(List<HashMap<String, String>> rows) {
			// A null result clears the list; an empty but non-null list also leaves no rows, yet
			// does not count as an error.
			if (rows == null)
				home.list.setAdapter(null);
			else if (home.squads)
				home.list.setAdapter(new AlternateColoredListAdapter(context, rows, R.layout.match_squads_row,
						new String[] { "PlayerName" }, new int[] { R.id.TV_PlayerName }));
			else
				home.list.setAdapter(new AlternateColoredListAdapter(context, rows, R.layout.ranking_player_row,
						new String[] { "Rank", "Name", "Team", "Value" }, new int[] { R.id.TV_Rank, R.id.TV_PlayerName, R.id.TV_Team, R.id.TV_Rating }));
			TextView error = (TextView) home.findViewById(R.id.TV_PageError);
			// The error text is chosen on every load: offline gives no_internet, otherwise
			// no_data. It stays hidden unless the next line shows it.
			error.setText(ConnectionMgr.lastKnownConnectivityState ? R.string.no_data : R.string.no_internet);
			// The error is visible only when rows is null, and the busy indicator is turned off
			// last, whatever the outcome.
			home.setConnectionErrorState(rows == null);
			home.setRefresh(false);
		}
	}
}
