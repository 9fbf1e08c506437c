package in.qualerix.cricket.standings;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gson fills this from the standings response; the two annotated fields map lowercase JSON keys
 * onto capitalised Java names.
 */
public class StandingsData {

	public Date valid;
	@SerializedName("series")
	public String Series;
	@SerializedName("groups")
	public List<GroupEntity> Groups;

	/**
	 * One group of a series table, shown as one tab.
	 */
	public static class GroupEntity {

		public String Name;
		public List<TeamRow> Teams;
		final StandingsData standingsData;

		public GroupEntity(final StandingsData standingsdata) {
			standingsData = standingsdata;
		}

		/**
		 * Builds one row map per team in list order, for a SimpleAdapter-style binding. Teams must be
		 * non-null or the loop throws.
		 */
		public List<HashMap<String, String>> getData()
		{
			final List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
			for (final TeamRow team : Teams) {
				data.add(team.getData());
			}
			return data;
		}
	}

	/**
	 * One team's line in a group table, filled by Gson from the JSON keys of the same names.
	 */
	public static class TeamRow {

		// Field names match the JSON keys read by Gson
		public String team;
		public int m;
		public int w;
		public int l;
		public int t;
		public int nr;
		public int pts;
		public float rr;
		final StandingsData standingsData;

		public TeamRow(final StandingsData standingsdata) {
			standingsData = standingsdata;
		}

		/**
		 * Keys here must match the "from" array in StandingsGroupFragment.GroupDisplay, or the column stays
		 * blank. The float rr is rendered by String.valueOf, so 0.5 shows as "0.5" and 1 as "1.0".
		 */
		public HashMap<String, String> getData() {
			final HashMap<String, String> item = new HashMap<String, String>();
			item.put("Team", team);
			item.put("M", String.valueOf(m));
			item.put("W", String.valueOf(w));
			item.put("L", String.valueOf(l));
			item.put("T", String.valueOf(t));
			item.put("NR", String.valueOf(nr));
			item.put("Pts", String.valueOf(pts));
			item.put("NRR", String.valueOf(rr));
			return item;
		}
	}
}
