package in.qualerix.cricket.match;

import android.view.ViewGroup;

import in.qualerix.cricket.R;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.Squads;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

import java.util.HashMap;
import java.util.List;

class SquadTeamFragment$1 implements Runnable {
	final SquadTeamFragment owner;

	private int[] to = { R.id.TV_PlayerName };

	private String[] from = { "PlayerName" };
	
	SquadTeamFragment$1(SquadTeamFragment f) {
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
				((ViewGroup) owner.squadDetails.getParent()).addView(Functions.getEmptyListView(owner.getActivity()
						.getApplicationContext(), R.string.no_squads, R.color.swatch_10));
				return;
			}
			// index_no must be within the squads list; a larger index throws and is reported
			// below.
			List<HashMap<String, String>> squad_details = SquadsFragment.match_entity.squads.get(owner.index_no)
					.getPlayerHashMap();
			if (squad_details == null || squad_details.size() == 0) {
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
