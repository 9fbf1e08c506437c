package in.qualerix.cricket.standings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One group of a series table, shown as one tab.
 */
public class StandingsData$GroupEntity {

	public String Name;
	public List<StandingsData$TeamRow> Teams;
	final StandingsData standingsData;

	public StandingsData$GroupEntity(final StandingsData standingsdata) {
		standingsData = standingsdata;
	}

	/**
	 * Builds one row map per team in list order, for a SimpleAdapter-style binding. Teams must be
	 * non-null or the loop throws.
	 */
	public List<HashMap<String, String>> getData()
	{
		final List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		for (final StandingsData$TeamRow team : Teams) {
			data.add(team.getData());
		}
		return data;
	}
}
