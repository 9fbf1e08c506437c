package in.qualerix.cricket.standings;

import java.util.HashMap;

/**
 * One team's line in a group table, filled by Gson from the JSON keys of the same names.
 */
public class StandingsData$TeamRow {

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

	public StandingsData$TeamRow(final StandingsData standingsdata) {
		standingsData = standingsdata;
	}

	/**
	 * Keys here must match the "from" array in StandingsGroupFragment$1, or the column stays
	 * blank. The float rr is rendered by String.valueOf, so 0.5 shows as "0.5" and 1 as "1.0".
	 */
	public HashMap<String, String> getData() {
		final HashMap<String, String> item = new HashMap<String, String>();
		item.put("Team", team);
		item.put("M", new StringBuilder(String.valueOf(m)).toString());
		item.put("W", new StringBuilder(String.valueOf(w)).toString());
		item.put("L", new StringBuilder(String.valueOf(l)).toString());
		item.put("T", new StringBuilder(String.valueOf(t)).toString());
		item.put("NR", new StringBuilder(String.valueOf(nr)).toString());
		item.put("Pts", new StringBuilder(String.valueOf(pts)).toString());
		item.put("NRR", new StringBuilder(String.valueOf(rr)).toString());
		return item;
	}
}
