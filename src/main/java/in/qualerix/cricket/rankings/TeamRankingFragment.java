/*
 * Fragment that lists team rankings for the format held in RankingsHome.group. After the activity
 * is created, it finds the list view and posts a runnable to the main thread. The runnable binds
 * the team rows through an adapter that maps each column key to a view by position.
 */
package in.qualerix.cricket.rankings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.qualerix.cricket.R;
import in.qualerix.cricket.supports.TrackedFragment;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

public class TeamRankingFragment extends TrackedFragment {
	ListView rankingList;
	
	private void initViewComponents()
	{
		rankingList = (ListView) getView().findViewById(R.id.LV_RankingData);
		rankingList.setCacheColorHint(0);
	}
	
	private Handler mHandler;
	private Runnable displayContents = new Runnable() {
		private String[] from = { "Rank","Name", "Matches","Points", "Rating" };
		private int[] to = { R.id.TV_Rank,R.id.TV_TeamName, R.id.TV_Matches,R.id.TV_Points, R.id.TV_Rating };
		
		public void run() {
                RankingsData.RankingGroup group = RankingsHome.group;
                // Nothing is bound when no format has been selected yet or its team list is
                // missing or empty, so the list stays blank.
                if(group==null)return;
                if(group.Team==null)return;
		if(group.Team.size()>0)
		{
			AlternateColoredListAdapter adapter = new AlternateColoredListAdapter(getActivity().getApplicationContext(), RankingsHome.group.getTeamsData(),R.layout.ranking_team_row, from,to);
			// updating adapter to listview
			rankingList.setAdapter(adapter);
		}
		}
	};
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViewComponents();
		
		mHandler = new Handler();
	    // Posted rather than run directly, so binding happens after onActivityCreated returns and
	    // after rankingList is set.
	    mHandler.post(displayContents);		
	}
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ranking_team, null);
        return root;
    }
}
