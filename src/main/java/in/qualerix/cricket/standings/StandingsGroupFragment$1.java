package in.qualerix.cricket.standings;

import android.widget.ListView;

import in.qualerix.cricket.R;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

/**
 * Fills the group list from the static StandingsHome.standings, so that data must be loaded before
 * this runs.
 */
class StandingsGroupFragment$1 implements Runnable
{
final StandingsGroupFragment fragment;
private String[]			from;

private int[]				to;

StandingsGroupFragment$1(final StandingsGroupFragment standingsgroupfragment) {
        fragment = standingsgroupfragment;
        // from and to pair up by position: "Team" goes to TV_Team, "NRR" to TV_NRR; both arrays
        // must keep the same length and order.
        from = new String[] { "Team", "M", "W", "L", "T", "NR", "Pts", "NRR" };
        to = new int[] { R.id.TV_Team, R.id.TV_Matches, R.id.TV_Won, R.id.TV_Lost, R.id.TV_Tie, R.id.TV_NR,
                R.id.TV_Points, R.id.TV_NRR };
}

@Override
public void run() {
        try {
                final ListView standingsList = (ListView) fragment.getView().findViewById(R.id.LV_GroupStandings);
                // A zero cache color hint stops the list painting a solid background while
                // scrolling.
                standingsList.setCacheColorHint(0);
                standingsList.setAdapter(new AlternateColoredListAdapter(fragment.getActivity()
                                .getApplicationContext(), StandingsHome.standings.Groups.get(
                                fragment.groupIndex).getData(), R.layout.standings_row, from, to));
        }
        catch (final Exception e) {
                // An out-of-range group index or missing standings ends up here and leaves the
                // list empty.
                fragment.analytics.exception(e);
        }
}
}
