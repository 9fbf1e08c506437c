package in.qualerix.cricket.match;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.qualerix.cricket.R;
import in.qualerix.cricket.supports.TrackedFragment;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.Squads;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * This class defines the initialisation and view-defintion of Squads Team-
 * Fragment
 * 
 */
public class SquadTeamFragment extends TrackedFragment {
	ListView squadDetails;
	/**
	 * Index of the team within the squads list, read from the "INNINGS_NO" argument.
	 */
	int index_no;
	private Handler mHandler;

	/**
	 * Initialises the ListView element where squad results will be rendered.
	 */
	protected void initLayoutElements() {
		squadDetails = (ListView) getView().findViewById(R.id.LV_SquadDetails);
		squadDetails.setCacheColorHint(0);
	}

	/**
	 * Override Fragment method onActivityCreated(). Define the behavior of this
	 * Fragment when it is associated with an Activity
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The handler is made here on the main thread and must exist before onResume posts to it.
		mHandler = new Handler();
		initLayoutElements();
	}

	/**
	 * Override Fragment method onCreateView. Reads the team index from the
	 * arguments and inflates the view from its xml representation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// getArguments() must be non-null; a fragment created without arguments throws here.
		index_no = bundle.getInt("INNINGS_NO");
		View v = inflater.inflate(R.layout.match_squads, null);
		return v;
	}

	/**
	 * Override Fragment method onResume(). Posts the Runnable object into Main
	 * looper.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Posted rather than run directly so the list is filled after the current lifecycle
		// callback ends.
		mHandler.post(displayContents);
	}

	/**
	 * Defines the code that is to be posted into the MessageQueue.
	 */
	protected Runnable displayContents = new SquadDisplay(this);

	static class SquadDisplay implements Runnable {
		final SquadTeamFragment owner;

		private int[] to = { R.id.TV_PlayerName };

		private String[] from = { "PlayerName" };

		SquadDisplay(SquadTeamFragment f) {
			owner = f;
		}

		/**
		 * Populates the squad players of the selected team in the view.
		 */
		@Override
		public void run() {
			try {
				List<Squads> squads;
				MatchEntity match_entity = SquadsFragment.match_entity;
				// Returns silently while squads are still loading; the empty placeholder is shown only
				// once data exists.
				if (match_entity == null) {
					return;
				}
				// A missing or empty squad list shows the no-squads placeholder.
				if ((squads = match_entity.squads) == null || squads.size() <= 0) {
					// Added once; a later resume finds the placeholder beside the list.
					if (((ViewGroup) owner.squadDetails.getParent()).getChildCount() == 1)
						((ViewGroup) owner.squadDetails.getParent()).addView(Functions.getEmptyListView(owner.getActivity()
								.getApplicationContext(), R.string.no_squads, R.color.swatch_10));
					return;
				}
				// index_no must be within the squads list; a larger index throws and is reported
				// below.
				List<HashMap<String, String>> squad_details = SquadsFragment.match_entity.squads.get(owner.index_no)
						.getPlayerHashMap();
				if (squad_details == null || squad_details.size() == 0) {
					if (((ViewGroup) owner.squadDetails.getParent()).getChildCount() == 1)
						((ViewGroup) owner.squadDetails.getParent()).addView(Functions.getEmptyListView(owner.getActivity()
								.getApplicationContext(), R.string.no_squads, R.color.swatch_10));
				} else {
					owner.squadDetails.setAdapter(new AlternateColoredListAdapter(owner.getActivity().getApplicationContext(),
							squad_details, R.layout.match_squads_row, from, to));
				}
			} catch (Exception e) {
				owner.analytics.exception(e);
			}
		}
	}
}
