package in.qualerix.cricket.standings;

import android.os.Bundle;

import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.series.SeriesData;

/**
 * Side menu listing the series that have standings.
 */
public class StandingsHomeMenu extends MenuListFragment {

	public StandingsHomeMenu() {

	}

	/**
	 * Static so the result outlives the fragment instance that started the load.
	 */
	static SeriesData	seriesWithStandings;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StandingsHomeMenu$LoadStandingsMenu(this).execute("standings");
	}

}
