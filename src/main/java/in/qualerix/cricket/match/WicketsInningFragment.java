/*
 * Shows the fall of wickets for one innings as a list. readBundle runs before the layout is
 * inflated. initLayoutElements finds the ListView. Each resume posts displayContents to mHandler,
 * which takes innings innings_no from the static PartnershipFragment.match_entity, fills the
 * common innings elements and binds one row per wicket.
 */
package in.qualerix.cricket.match;

import android.graphics.Color;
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

public class WicketsInningFragment extends MatchTabEntityFragment {

	ListView fallOfWicketsDetails;
	
	@Override
	protected void initLayoutElements() {
		fallOfWicketsDetails = (ListView) getView().findViewById(R.id.LV_FallOfWicketsDetails);
		// A transparent cache colour hint keeps the list background from flashing a solid colour
		// while scrolling.
		fallOfWicketsDetails.setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readBundle();
		return inflater.inflate(R.layout.match_wickets, null);		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mHandler.post(displayContents);
	}
	
	private Runnable displayContents = new Runnable() {
		
		// to[i] receives the value stored under from[i], so both arrays must keep the same length
		// and order.
		private int[] to = new int[] { R.id.TV_BatDismissal, R.id.TV_BatStats, R.id.TV_RunsWickets, R.id.TV_Overs };
		private String[] from = new String[] { "BatDismissal", "BatStats", "RunsWickets", "Overs" };

		@Override
		public void run() {
			try {
				// The data is whatever the shared static field holds when the runnable runs; null
				// leaves the view untouched.
				MatchEntity m = PartnershipFragment.match_entity;
				if ( m == null ) return;
				List<InningsEntity> listInnings = m.innings;
				if ( listInnings == null ||listInnings.size() <= 0 ) return;
				// An innings_no outside the list throws here and is reported by the catch below.
				InningsEntity innings = listInnings.get(innings_no);
				setCommonElements(innings);
				
				List<HashMap<String, String>> listFallOfWickets = innings.getAllFallOfWicketDetails();
				// With no details, an empty-list message is added to the list's parent instead of
				// an adapter, once: a later resume finds it there.
				if ( listFallOfWickets == null ) {
					ViewGroup lpar_view = (ViewGroup) fallOfWicketsDetails.getParent();
					if ( lpar_view.getChildCount() == 1 )
						lpar_view.addView(Functions.getEmptyListView(getActivity().getApplicationContext(), R.string.no_fow, R.color.swatch_10));
				}
				else {					
					fallOfWicketsDetails.setAdapter(new AlternateColoredListAdapter(getActivity().getApplicationContext(), listFallOfWickets, 
						R.layout.match_wickets_row, from, to));
				}
			} catch( Exception e ) {
				analytics.exception(e);
			}
		}		
	};

}
