/*
 * Turns the parsed tournament list into the rows of maps that a SimpleAdapter binds, one map per
 * series holding its name and formatted duration, in list order.
 */
package in.qualerix.cricket.series;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SeriesData {
	public List<SeriesEntity> tournament;
	public Date valid;
	
	/**
	 * @return Series Data in the form of HashMap, List
	 */
	public List<HashMap<String, String>> getSeriesData(){
		List<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
		for(SeriesEntity item : tournament) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("SeriesName", item.name);
			map.put("SeriesDuration", item.getDuration());
			list.add(map);
		}
		return list;
	}

}
