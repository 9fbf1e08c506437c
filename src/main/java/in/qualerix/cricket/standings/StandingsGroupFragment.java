/*
 * Shows one group's standings table as a list. onActivityCreated reads the group index from the
 * "GROUP" argument and posts a GroupDisplay task. That task binds rows from the shared
 * StandingsHome.standings to the list. Each row map comes from the group's getData, and its keys
 * are matched position by position to the row views.
 */
package in.qualerix.cricket.standings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.qualerix.cricket.R;
import in.qualerix.cricket.supports.TrackedFragment;
import android.widget.ListView;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

public class StandingsGroupFragment extends TrackedFragment {

	int				groupIndex			= 0;
	private Handler	mHandler;
	private Runnable	displayContents	= new GroupDisplay(this);

	public StandingsGroupFragment() {
		// The fragment is retained across configuration changes, so groupIndex and the display
		// task persist with the instance.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(final Bundle savedState) {
		try {
			super.onActivityCreated(savedState);
			groupIndex = getArguments().getInt("GROUP", 0);
			mHandler = new Handler();
			// Posting moves the binding to a later turn of the main loop instead of running it
			// inside this callback.
			mHandler.post(displayContents);
		}
		catch (final Exception e) {
			analytics.exception(e);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.standings_group, null);
	}

	static class GroupDisplay implements Runnable
	{
	final StandingsGroupFragment fragment;
	private String[]			from;

	private int[]				to;

	GroupDisplay(final StandingsGroupFragment standingsgroupfragment) {
	        fragment = standingsgroupfragment;
	        // from and to pair by index: "Team" fills R.id.TV_Team and "NRR" fills R.id.TV_NRR.
	        // Both arrays hold eight entries.
	        from = new String[] { "Team", "M", "W", "L", "T", "NR", "Pts", "NRR" };
	        to = new int[] { R.id.TV_Team, R.id.TV_Matches, R.id.TV_Won, R.id.TV_Lost, R.id.TV_Tie, R.id.TV_NR,
	                R.id.TV_Points, R.id.TV_NRR };
	}

	@Override
	public void run() {
	        try {
	                final ListView standingsList = (ListView) fragment.getView().findViewById(R.id.LV_GroupStandings);
	                standingsList.setCacheColorHint(0);
	                // A null view, missing standings or an index past the group count throws here.
	                // The catch below reports it, and the list gets no adapter.
	                standingsList.setAdapter(new AlternateColoredListAdapter(fragment.getActivity()
	                                .getApplicationContext(), StandingsHome.standings.Groups.get(
	                                fragment.groupIndex).getData(), R.layout.standings_row, from, to));
	        }
	        catch (final Exception e) {
	                fragment.analytics.exception(e);
	        }
	}
	}
}
