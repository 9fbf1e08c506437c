/*
 * Fragment that lists batsman, bowler or all-rounder rankings for the format currently held in
 * RankingsHome.group. The player kind comes from the PLAYER_TYPE argument that RankingsHome sets
 * when it builds the tabs. Once the activity is created, the list view is found and a runnable is
 * posted to the main thread; the runnable picks the matching rows and binds them to the list.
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

import java.util.HashMap;
import java.util.List;

public class PlayerRankingFragment extends TrackedFragment {
	
	public static final String PLAYER_TYPE = "player_type";
	int player_type = PlayerType.Batsman.type;
	ListView rankingList;
	
	/**
	 * Numeric codes stored in the fragment arguments. The type field is what gets compared, not
	 * the enum constant.
	 */
	public enum PlayerType{
		Batsman(1),	Bowler(2),	AllRounder(3);
		public int type;
		private PlayerType(int value) {
		        type = value;
		    }
	}
	
	private void initViewComponents()
	{
		rankingList = (ListView) getView().findViewById(R.id.LV_RankingData);

		rankingList.setCacheColorHint(0);
	}
	
	private Handler mHandler;
	/**
	 * from and to pair up by position, so "Rank" fills TV_Rank, "Name" fills TV_PlayerName, and so
	 * on. Both arrays must keep the same order and length.
	 */
	private Runnable displayContents = new Runnable() {
		private String[] from = { "Rank","Name", "Team", "Rating" };
		private int[] to = { R.id.TV_Rank,R.id.TV_PlayerName, R.id.TV_Team, R.id.TV_Rating };
		public void run() {
            try
            {
                // Without the argument the list defaults to batsmen. Any code other than
                // all-rounder or batsman, such as 2 for bowlers, falls through to bowler data.
                player_type  = getArguments().getInt(PLAYER_TYPE, PlayerType.Batsman.type);
                List<HashMap<String, String>> groupData;
                // If RankingsHome.group has not been set yet, the resulting exception is caught
                // below and reported, and the list stays empty.
                if(player_type==PlayerType.AllRounder.type)
                {
                    groupData=RankingsHome.group.getAllRounderData();
                }
                else if(player_type==PlayerType.Batsman.type)
                {
                    groupData=RankingsHome.group.getBatsmanData();
                }
                else
                {
                    groupData=RankingsHome.group.getBowlerData();
                }
                AlternateColoredListAdapter adapter = new AlternateColoredListAdapter(getActivity().getApplicationContext(), groupData,R.layout.ranking_player_row, from,to);

                rankingList.setAdapter(adapter);
            }catch(Exception e){analytics.exception(e);}
		}
	};
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViewComponents();
		mHandler = new Handler();
		// Posting defers the binding until the current lifecycle call returns, after rankingList
		// has been found above.
		mHandler.post(displayContents);

	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ranking_player, null);
        return root;
    }
	

}
