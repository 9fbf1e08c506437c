/*
 * Builds the left-hand app menu as four headed sections and turns a tap on an item into an
 * analytics event, a closed menu and, in most cases, a new screen. screenOf maps an item's value
 * to the screen class to open. The value is also passed along as the "MENU" extra, so a screen
 * such as TournamentHome can tell which entry opened it.
 */
package in.qualerix.cricket.appmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import in.qualerix.cricket.AppAbout;
import in.qualerix.cricket.AppHome;
import in.qualerix.cricket.AppSettings;
import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.appmenu.AppMenuConstants.Menu;
import in.qualerix.cricket.fixtures.FixturesHome;
import in.qualerix.cricket.news.NewsHome;
import in.qualerix.cricket.rankings.RankingsHome;
import in.qualerix.cricket.results.ResultsHome;
import in.qualerix.cricket.series.SeriesHome;
import in.qualerix.cricket.standings.StandingsHome;
import in.qualerix.cricket.supports.TrackedListFragment;
import in.qualerix.cricket.tournament.TournamentHome;

import java.util.List;

/**
 * The app menu on the left of every screen; a tap opens the screen of the item's value.
 */
public class AppMenuFragment extends TrackedListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter gets the application context, not the activity.
		MenuListItemAdapter adapter = new MenuListItemAdapter(getActivity().getApplicationContext());
		addSection(adapter, "MATCHES", AppMenuConstants.AppMatchesMainMenu);
		addSection(adapter, "TOURNAMENT", AppMenuConstants.AppTMainMenu);
		addSection(adapter, "FEATURES", AppMenuConstants.AppFeaturesMainMenu);
		addSection(adapter, "MORE", AppMenuConstants.AppMiscMainMenu);
		setListAdapter(adapter);
	}

	/**
	 * Each section is a HEADER-typed item followed by the given items in list order, so positions
	 * in the list count header rows too.
	 */
	private void addSection(MenuListItemAdapter adapter, String header, List<MenuListItem> items) {
		adapter.add(new MenuListItem(MenuListItemAdapter.HEADER, header));
		for (MenuListItem item : items)
			adapter.add(item);
	}

	/**
	 * Values that match no menu entry yield null, and the click handler then opens nothing.
	 */
	static Class<?> screenOf(String value) {
		if (Menu.HOME.value.equals(value)) return AppHome.class;
		if (Menu.FIXTURES.value.equals(value)) return FixturesHome.class;
		if (Menu.RESULTS.value.equals(value)) return ResultsHome.class;
		if (Menu.TOURNAMENTS.value.equals(value)) return SeriesHome.class;
		if (Menu.POINTS_TABLE.value.equals(value)) return StandingsHome.class;
		if (Menu.ICC_RANKINGS.value.equals(value)) return RankingsHome.class;
		if (Menu.LATEST_NEWS.value.equals(value)) return NewsHome.class;
		if (Menu.SETTINGS.value.equals(value)) return AppSettings.class;
		if (Menu.APP_INFO.value.equals(value)) return AppAbout.class;
		// Both tournament entries open the same screen, which reads the "MENU" extra to choose
		// between squads and statistics.
		if (Menu.T_SQUADS.value.equals(value) || Menu.T_STATS.value.equals(value)) return TournamentHome.class;
		return null;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		MenuListItem item = (MenuListItem) getListAdapter().getItem(position);
		// A header is recognised by its iconRes being HEADER; a tap on one is ignored before
		// analytics or navigation.
		if (item.iconRes == MenuListItemAdapter.HEADER)
			return;
		analytics.event("App-Menu", item.tag, null, 0L);
		((BaseActivity) getActivity()).getSlidingMenu().showContent(true);
		Class<?> screen = screenOf(item.value);
		// The current screen is not started again, so tapping Home on AppHome only closes the
		// menu. TournamentHome is the exception, because its squads and statistics views share one
		// class and differ only by the extra.
		if (screen != null && (screen != getActivity().getClass() || screen == TournamentHome.class))
			startActivity(new Intent(getActivity(), screen).putExtra("MENU", item.value));
	}
}
