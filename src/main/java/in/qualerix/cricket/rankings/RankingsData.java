/*
 * Holds the rankings response, mapped from JSON with Gson using the short field keys given by
 * SerializedName. It turns each ranking list into rows of column-name-to-text maps for list
 * adapters. The data is grouped by format (Test, ODI, T20), and each format holds team, batting,
 * bowling and all-rounder lists.
 */
package in.qualerix.cricket.rankings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RankingsData {
	public Date valid;
	public RankingEntity ranking;	

	public class TeamRankingEntity {
		@SerializedName("n") public String name;
		@SerializedName("m") public int matches;
		@SerializedName("p") public int points;
		@SerializedName("r") public int rating;
		public TeamRankingEntity() {
			
		}
	}

	public class PlayerRankingEntity {
		@SerializedName("n") public String name;
		@SerializedName("t") public String team;
		@SerializedName("r") public int rating;
		public PlayerRankingEntity() {	
		}
	}

	public class RankingGroup {
		public List<TeamRankingEntity> Team;
		public List<PlayerRankingEntity> Batting, Bowling, AllRounder;
		public RankingGroup() {}

		/**
		 * Rank is the 1-based position in the given list, so the third entry gets "3"; the order
		 * is taken as received. Numbers become text, and a null team becomes the string "null". A
		 * null list throws.
		 */
		private List<HashMap<String, String>> getPlayersData(List<PlayerRankingEntity> playerRanking) {
			List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();	
			int i=1;
			for(PlayerRankingEntity e:playerRanking)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Name", e.name);
				map.put("Team", e.team+"");
				map.put("Rating", e.rating+"");
				map.put("Rank", ""+i++);
				data.add(map);
			}
			
			return data;
		}
		//returns team rows keyed by column name, to be used in a list adapter
		public List<HashMap<String, String>> getTeamsData() {
			List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
			// As with players, the rank counter starts at 1 and follows list order, and a null
			// Team list throws.
			int i=1;
			for(TeamRankingEntity e:Team)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Name", e.name);
				map.put("Matches", ""+e.matches);
				map.put("Points", ""+e.points);
				map.put("Rating", e.rating+"");
				map.put("Rank", ""+i++);
				data.add(map);
			}
			
			return data;
		}
		public List<HashMap<String, String>> getBatsmanData() {
			return getPlayersData(Batting);
		}
		public List<HashMap<String, String>> getBowlerData() {
			return getPlayersData(Bowling);
		}
		public List<HashMap<String, String>> getAllRounderData() {
			return getPlayersData(AllRounder);
		}		
	}

	public class RankingEntity {
		public RankingGroup Test, ODI, T20;
		public RankingEntity() {}
	}
}
