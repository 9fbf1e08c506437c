package in.qualerix.cricket.match;

import android.view.ViewGroup;

import in.qualerix.cricket.R;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

import java.util.HashMap;
import java.util.List;

class PartnershipInningFragment$1 implements Runnable {
	final PartnershipInningFragment owner;

	/**
	 * View ids of a partnership row, matching the keys in from.
	 */
	private int[] to = { R.id.TV_PshipNo, R.id.TV_Bat1Name, R.id.TV_Bat2Name, R.id.TV_Bat1Runs,
			R.id.TV_Bat2Runs, R.id.TV_PshipSummary };

	private String[] from = { "No", "Bat1", "Bat2", "B1Runs", "B2Runs", "PSummary" };

	PartnershipInningFragment$1(PartnershipInningFragment f) {
		owner = f;
	}
	
	/**
	 * Populates the partnership details of this innings in the view.
	 */
	@Override
	public void run() {
		try {
			List<InningsEntity> innings_details;
			// Reads the data stored by the partnership loader, so nothing shows until that task
			// has finished.
			MatchEntity match_entity = PartnershipFragment.match_entity;
			if (match_entity == null || (innings_details = match_entity.innings) == null
					|| innings_details.size() <= 0) {
				return;
			}
			// The tab index is assumed to be inside the list; an out-of-range index throws and is
			// reported below.
			InningsEntity innings_data = innings_details.get(owner.innings_no);
			owner.setCommonElements(innings_data);
			List<HashMap<String, String>> partnership_details = innings_data.getAllPartnershipDetails();
			// An empty list gets a placeholder view added beside the list instead of an adapter.
			if (partnership_details == null || partnership_details.size() == 0) {
				((ViewGroup) owner.partnershipDetails.getParent()).addView(Functions.getEmptyListView(owner.getActivity()
						.getApplicationContext(), R.string.no_partnership, R.color.swatch_10));
			} else {
				owner.partnershipDetails.setAdapter(new AlternateColoredListAdapter(owner.getActivity()
						.getApplicationContext(), partnership_details, R.layout.match_pship_row, from, to));
			}
		} catch (Exception e) {
			owner.analytics.exception(e);
		}
	}
}
