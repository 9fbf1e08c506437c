package in.qualerix.cricket.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.qualerix.cricket.R;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * This class handles the behavior of partnership data obtained for each
 * innings.
 * 
 */
public class PartnershipInningFragment extends MatchTabEntityFragment {
	ListView partnershipDetails;

	/**
	 * Posted on resume so the list is filled each time the fragment returns to the foreground.
	 */
	protected Runnable displayContents = new PartnershipDisplay(this);

	@Override
	protected void initLayoutElements() {
		partnershipDetails = (ListView) getView().findViewById(R.id.LV_PartnershipDetails);
		// A zero cache colour hint avoids a solid background flash while scrolling over a custom
		// background.
		partnershipDetails.setCacheColorHint(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readBundle();
		// Inflated with a null parent, so layout parameters of the root come from defaults rather
		// than the container.
		View v = inflater.inflate(R.layout.match_pship, null);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		mHandler.post(displayContents);
	}

	static class PartnershipDisplay implements Runnable {
		final PartnershipInningFragment owner;

		/**
		 * View ids of a partnership row, matching the keys in from.
		 */
		private int[] to = { R.id.TV_PshipNo, R.id.TV_Bat1Name, R.id.TV_Bat2Name, R.id.TV_Bat1Runs,
				R.id.TV_Bat2Runs, R.id.TV_PshipSummary };

		private String[] from = { "No", "Bat1", "Bat2", "B1Runs", "B2Runs", "PSummary" };

		PartnershipDisplay(PartnershipInningFragment f) {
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
				// An empty list gets a placeholder view added beside the list instead of an adapter,
				// once: a later resume finds it there.
				if (partnership_details == null || partnership_details.size() == 0) {
					if (((ViewGroup) owner.partnershipDetails.getParent()).getChildCount() == 1)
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
}
